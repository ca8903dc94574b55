package app.spinner.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import app.seller.report.AppContext;
import wit.sire.mManager.R;

/**
 * An AlertDialog class with a custom layout.
 * The class consists of various public setters to allow us to create the specific dialog we want during different points of
 * this application. The progress image and the list view are always hidden.
 */
@SuppressWarnings({"UnusedReturnValue", "unused"})
public class AlertDialog extends Dialog {
    public String message;
    public ButtonSpec positiveAction;
    public ButtonSpec negativeAction;
    public ButtonSpec neutralAction;
    public ImageView iconView;
    // The first show() applies the stored title, message, icon and button specs, then sets this;
    // later show() calls skip that step, so specs set after the first show never reach the views.
    public boolean shown;
    // -1 means no icon.
    public int iconRes = -1;
    public TextView messageView;
    public String title;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public EditText inputField;
    public TextView titleView;
    public ImageView signalView;
    public ListView listView;

    /**
     * helper button specification class for easy configuration of button objects
     */
    public class ButtonSpec {
        public String text;
        public View.OnClickListener listener;

        public ButtonSpec(String text, View.OnClickListener listener) {
            this.listener = listener;
            this.text = text;
        }
    }

    /**
     * constructor - initiates all the required layout component of the dialog
     * @param context - the current context from which this dialog is initiated from
     */
    public AlertDialog(Context context) {
        // The content view is set here so every view lookup below succeeds and setters can touch
        // views before show().
        super(context, R.style.Theme_NoTitleDim);
        shown = false;
        setContentView(R.layout.fullscreen_dialog);
        // setTitle checks titleView for null before using it.
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.alertText);

        positiveButton = (Button) findViewById(R.id.buttonPositive);
        negativeButton = (Button) findViewById(R.id.buttonNegative);
        neutralButton = (Button) findViewById(R.id.buttonNeutral);
        iconView = (ImageView) findViewById(R.id.progress_image);
        signalView = (ImageView) findViewById(R.id.network_image);
        listView = (ListView) findViewById(R.id.alertList);
        inputField = (EditText) findViewById(R.id.alertEditText);
        Window window = this.getWindow();
        TypedValue typedValue = new TypedValue();
        // The dim amount is read from app-wide resources and must be stored as a float dimen for
        // getFloat to return it.
        AppContext.instance.getResources().getValue(R.dimen.dimAmount, typedValue, true);
        float dimAmount = typedValue.getFloat();
        window.setDimAmount(dimAmount);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
	 * Start of chaining-methods
	 * the following setters return this dialog so calls can be chained
	 */
    public AlertDialog setMessageAndDismiss(String message, View.OnClickListener onClick) {
        this.message = message;
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        View.OnClickListener listener;
        // A null listener falls back to one that only dismisses.
        if (onClick == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
        } else {
            listener = onClick;
        }
        // Stored as well as applied, because the first show() rewrites the neutral button from
        // neutralAction.
        neutralAction = new ButtonSpec(this.getContext().getResources().getString(R.string.ok), listener);
        this.setNeutralButton(R.string.ok, listener);
        return this;
    }

    /**
     * the method to show the current message with the layout component specified in the constructor
     * @param message - string that will be displayed into the message box
     * @return: this instance of this dialog
     */
    public AlertDialog showMessage(String message) {
        this.message = message;
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    /**
     * display the dialog with the specified layout component
     */
    @Override
    public void show() {
        if (!shown) {
            // The list is always hidden.
            listView.setVisibility(View.GONE);

            // A missing spec hides the button; positive and negative buttons are never made
            // visible here, so they keep the layout's visibility.
            if (positiveAction == null) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setText(positiveAction.text);
                positiveButton.setOnClickListener(positiveAction.listener);
            }

            if (negativeAction == null) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeAction.text);
                negativeButton.setOnClickListener(negativeAction.listener);
            }

            if (neutralAction == null) {
                neutralButton.setVisibility(View.GONE);
            } else {
                neutralButton.setVisibility(View.VISIBLE);
                neutralButton.setText(neutralAction.text);
                neutralButton.setOnClickListener(neutralAction.listener);
            }

            // A null message keeps its space (INVISIBLE) rather than collapsing the layout.
            if (message == null) {
                messageView.setVisibility(View.INVISIBLE);
            } else {
                messageView.setText(message);
            }

            if (iconRes == -1) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.GONE);
                iconView.setBackgroundResource(iconRes);
            }

            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }

            shown = true;
        }
        // Always called, so a dismissed dialog can be shown again with the same views.
        super.show();
    }

    /**
     * get the entered text from the dialog
     * @return string - entered text
     */
    public String getInputText() {
        return inputField.getText().toString();
    }

    /**
     * 	configure the input field; the done action clicks the positive button
     * @param hint - String hint text for the input box
     * @param inputType - int - type of data shown in the dialog
     * @param filters - InputFilter[] - the way in which user can input text
     * @return AlertDialog
     */
    public AlertDialog configureInput(String hint, int inputType, InputFilter[] filters) {
        // A null or empty hint keeps the layout hint.
        if (hint != null && !hint.isEmpty()) {
            inputField.setHint(hint);
        }

        // Zero or negative keeps the current input type.
        if (inputType > 0) {
            inputField.setInputType(inputType);
        }

        // New filters go after the existing ones: 2 existing plus 1 new gives an array of 3 with
        // the new filter at index 2.
        if (filters != null && filters.length > 0) {
            InputFilter[] inputFilters = inputField.getFilters();
            if (inputFilters != null && inputFilters.length > 0) {
                int old = inputFilters.length;
                inputFilters = Arrays.copyOf(inputFilters, old + filters.length);
                for (int i = 0, j = old; j < inputFilters.length; i++, j++)
                    inputFilters[j] = filters[i];
                inputField.setFilters(inputFilters);
            } else {
                inputField.setFilters(filters);
            }
        }
        // Each call replaces the editor listener; the done action clicks the positive button, and
        // returning false leaves the default IME handling in place.
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    positiveButton.performClick();
                }
                return false;
            }
        });
        return this;
    }

    /**
     * setting the message to be shown on screen
     * @param stringId - int -  the id that  will be converted to a message using getResources()
     * @return AlertDialog
     */
    public AlertDialog setMessageRes(int stringId) {
        return setMessageText(this.getContext().getResources().getString(stringId));
    }

    /**
     *  setting the input field
     * @param visible - boolean - 	true if need to show the field, false otherwise
     * @return AlertDialog
     */
    public AlertDialog setInputVisible(boolean visible) {
        // false changes nothing; the field is not hidden.
        if (visible) {
            inputField.setVisibility(View.VISIBLE);
            // The message keeps its space so the layout does not shift.
            messageView.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * the neutral button
     * @param stringId - int - resource string for text in the button
     * @param onClick - View.OnClickListener - the function called when the button is clicked
     * @return AlertDialog
     */
    public AlertDialog setNeutralButton(int stringId, View.OnClickListener onClick) {
        // Writes the button directly without setting neutralAction; the first show() hides the
        // neutral button whenever neutralAction is null.
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(stringId);
        neutralButton.setOnClickListener(onClick);
        return this;
    }

    /**
     * helper method for those dialogs where only a click should dismiss
     * @return AlertDialog
     */
    public AlertDialog setNeutralDismissButton() {
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(R.string.ok);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // Stored so the first show() keeps this text and listener.
        this.neutralAction = new ButtonSpec(this.getContext().getResources().getString(R.string.ok), clickListener);
        neutralButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * setting text of the message
     * @param message - String - message to be displayed
     * @return AlertDialog
     */
    public AlertDialog setMessageText(String message) {
        this.message = message;
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }
    /*
	 * End of Chaining-methods
	 */

    /**
     * the negative button
     * @param stringId - int - resource id of the text to be displayed on the button
     * @param onClick - View.OnClickListener - the method to be called when this button is clicked
     * @return AlertDialog
     */
    public AlertDialog setNegativeButton(int stringId, View.OnClickListener onClick) {
        // Only stored; it is applied on the first show().
        this.negativeAction = new ButtonSpec(this.getContext().getResources().getString(stringId), onClick);
        return this;
    }

    // 0, 1 and 2 select a drawable; any other number leaves signalView untouched.
    public AlertDialog setSignalIcon(int num) {
        int resId = -1;
        switch (num) {
            case 0:
                resId = R.drawable.stat_notify_email_generic;
                break;
            case 1:
                resId = R.drawable.stat_sys_signal_4_fully;
                break;
            case 2:
                resId = R.drawable.stat_sys_wifi_signal_4_fully;
                break;
        }

        if (resId != -1) {
            signalView.setImageResource(resId);
            signalView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AlertDialog setNeutralAction(int stringId, View.OnClickListener onClick) {
        // Only stored; it is applied on the first show().
        this.neutralAction = new ButtonSpec(this.getContext().getResources().getString(stringId), onClick);
        return this;
    }

    public AlertDialog setPositiveButton(int stringId, View.OnClickListener onClick) {
        // Only stored; it is applied on the first show().
        this.positiveAction = new ButtonSpec(this.getContext().getResources().getString(stringId), onClick);
        return this;
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(this.getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title throws here; an empty title is stored but leaves the view unchanged.
        this.title = title.toString();
        if (titleView != null && this.title != null && this.title.length() > 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.title);
        }
    }
}
