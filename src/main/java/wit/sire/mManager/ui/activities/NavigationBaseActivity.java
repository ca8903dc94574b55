package wit.sire.mManager.ui.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;

import app.billing.dashboard.BillingDashboardTabsFragment;
import app.management.ui.AboutFragment;
import app.management.ui.ManagementFragment;
import app.dashboard.tabs.RecordsTabsFragment;
import app.dashboard.fragments.DashboardTabsFragment;
import app.ui.navigation.DeleteNotificationClickListener;
import app.ui.navigation.DismissNotificationClickListener;
import app.ui.navigation.MenuClickListener;
import app.ui.navigation.NavDrawerToggleClickListener;
import app.ui.navigation.NavigationDrawerToggle;
import app.ui.navigation.NotificationBellClickListener;
import app.ui.navigation.NotificationClickListener;
import app.ui.navigation.NotificationDialogDismissListener;
import app.ui.navigation.ProgressBaseActivity;
import app.ui.navigation.ToggleReadClickListener;
import app.notifications.NotificationIcon;
import app.notifications.ViewEntry;
import app.campaigns.CampaignsFragment;
import app.cache.RemoteConfigHelper;
import app.cache.TimedLruCache;
import app.operation.request.ProtoRequestD;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.seller.core.util.DateFormats;

import e.c.a.b.b.b_2;
import e.c.a.b.b.h_2;
import e.c.a.b.f.c_2;

import java.util.ArrayList;
import java.util.Locale;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Notification;
import wit.sire.mSeller.common.model.NotificationTypes;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.EntityNotificationsReply;
import wit.sire.mSeller.common.protocol.response.NotificationReply;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.core.operationsV2.DeleteNotificationHandler;
import wit.sire.mSeller.core.operationsV2.EntityNotificationsHandler;
import wit.sire.mSeller.core.operationsV2.GetNotificationHandler;
import wit.sire.mSeller.core.operationsV2.MarkNotificationAsReadHandler;
import wit.sire.mSeller.core.operationsV2.MarkNotificationAsUnReadHandler;

public class NavigationBaseActivity extends ProgressBaseActivity {
    // static
    public static final int DEFAULT_INDEX = 0;

    // notifications
    public EntityNotificationsHandler entityNotificationsHandler;
    public MarkNotificationAsReadHandler markAsReadHandler;
    public MarkNotificationAsUnReadHandler markAsUnreadHandler;
    public GetNotificationHandler getNotificationHandler;
    public DeleteNotificationHandler deleteHandler;

    // layout
    public DrawerLayout drawerLayout;
    public LinearLayout sliderMenu;
    public LinearLayout notificationList;
    public ActionBarDrawerToggle drawerToggle;
    public RelativeLayout compositeDrawer;
    public TextView menuTitle;
    public TextView notificationCountView;
    public RelativeLayout notificationArea;
    public int notificationCount;
    public boolean notificationShowing;
    public int currentFragment = 0;

    // slide menu items
    public CharSequence title;
    public String[] navItems;
    public TypedArray navIcons;
    public TypedArray caretIcons;
    public ArrayList<ViewEntry> drawerItems;
    public ArrayList<NotificationIcon> notifications;
    public NotificationReply notificationReply;

    public ImageView menuIcon;
    public int selectedIndex;
    public Toast toast;
    public String entityCacheKey = "NOTIFICATION_ENTITY_CACHE";
    public String replyCacheKey = "GET_NOTIFICATION_REPLY";
    public boolean popupPending = false;

    /**
     * Highlights only the entry at defaultIndex and clears all others. Index 6 leaves the action
     * bar icon unchanged.
     */
    public final void setSelectedItem(final int defaultIndex) {
        for (int k = 0; k < drawerItems.size(); k++) {
            View view = drawerItems.get(k).view;
            if (k == defaultIndex) {
                if (defaultIndex != 6)
                    menuIcon.setImageResource(drawerItems.get(k).length);
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            compositeDrawer.setSelected(false);
            view.invalidate();

        }
    }

    @Override
    public void onResult( final UiResult result ) {
        //session ended
        if( handleSessionExpired( result ) ){
            //dont proceed
            return;
        }
        //valid operation
        else if( result.getErrorList().contains( 200 ) || result.getErrorList().isEmpty() ){

            final TimedLruCache cache = ( (MManager ) AppContext.instance ) .getEntityNotificationCache();

            switch (result.getOperation()) {

                case 122:

                    // Cached so the next onCreate can skip the network request. loadNotifications
                    // reads the reply back from this key.
                    cache.put( entityCacheKey, (EntityNotificationsReply ) result.getObjectResult() );
                    loadNotifications();
                    break;

                case 168:

                    dialog.dismiss();
                    // The key is suffixed with the row index, so row 3 is stored under
                    // "GET_NOTIFICATION_REPLY3". The null check below covers a reply without a
                    // notification.
                    cache.put(replyCacheKey+selectedIndex, (NotificationReply)result.getObjectResult());
                    notificationReply = (NotificationReply) ( (MManager ) AppContext.instance ).getEntityNotificationCache().get(replyCacheKey+selectedIndex);

                    if(notificationReply != null && notificationReply.getNotification() != null) {
                        // The neutral button offers the opposite of the notification's current
                        // viewed state.
                        int toggleReadString = notificationReply.getNotification().isViewed() ? R.string.notification_mark_as_unread : R.string.notification_mark_as_read;
                        dialog = new AlertDialog(this);
                        dialog.setTitle(notificationReply.getNotification().getSubject());
                        dialog.showMessage( notificationReply.getNotification().getMessage() );
                        dialog.setPositiveButton(R.string.notification_delete, new DeleteNotificationClickListener(this));
                        dialog.setNeutralAction(toggleReadString, new ToggleReadClickListener(this));
                        dialog.setNegativeButton(R.string.notification_close, new DismissNotificationClickListener(this));
                        dialog.show();
                        dialog.setOnDismissListener(new NotificationDialogDismissListener(this));
                    }
                    break;

                case 166:

                    // selectedIndex must still point at the row the request was made for.
                    NotificationIcon viewedNotification = notifications.get(selectedIndex);
                    // BALANCE, TERMINAL and ENTITY get their own icons, and every other type falls
                    // back to the warning icon.
                    switch (viewedNotification.notification.getType()) {
                        case BALANCE:
                            viewedNotification.iconResId = R.drawable.notifications_saldo_read;
                            break;
                        case TERMINAL:
                            viewedNotification.iconResId = R.drawable.notifications_terminais_read;
                            break;
                        case ENTITY:
                            viewedNotification.iconResId = R.drawable.notifications_avatar_read;
                            break;
                        default:
                            viewedNotification.iconResId = R.drawable.notifications_warning_read;
                            break;
                    }
                    ImageView viewedImage = (ImageView)viewedNotification.badgeView.findViewById(R.id.notification_icon);
                    viewedImage.setImageResource(viewedNotification.iconResId);
                    TextView viewedText = (TextView)viewedNotification.badgeView.findViewById(R.id.notification_text);
                    viewedText.setTextColor(viewedNotification.context.getResources().getColor(R.color.notification_color_read));
                    viewedNotification.notification.setViewed(true);
                    updateNotificationCount(0);
                    dialog.dismiss();
                    //remove the cache to reload the entity notifications
                    ( (MManager) AppContext.instance ).getEntityNotificationCache().remove(entityCacheKey);
                    notificationShowing = false;
                    // The next popup is requested once this reply has updated the row selectedIndex points at.
                    if (popupPending)
                        showNextPopupNotification();
                    break;

                case 169:

                    NotificationIcon unreadedNotification = notifications.get(selectedIndex);
                    // Same type-to-icon mapping as the read branch above, using the unread
                    // drawables.
                    switch (unreadedNotification.notification.getType()) {
                        case BALANCE:
                            unreadedNotification.iconResId = R.drawable.notifications_saldo_unread;
                            break;
                        case TERMINAL:
                            unreadedNotification.iconResId = R.drawable.notifications_terminais_unread;
                            break;
                        case ENTITY:
                            unreadedNotification.iconResId = R.drawable.notifications_avatar_unread;
                            break;
                        default:
                            unreadedNotification.iconResId = R.drawable.notifications_warning_unread;
                            break;
                    }
                    ImageView unreadedImage = (ImageView)unreadedNotification.badgeView.findViewById(R.id.notification_icon);
                    unreadedImage.setImageResource(unreadedNotification.iconResId);
                    TextView unreadedText = (TextView)unreadedNotification.badgeView.findViewById(R.id.notification_text);
                    unreadedText.setTextColor(unreadedNotification.context.getResources().getColor(R.color.notification_color_unread));
                    unreadedNotification.notification.setViewed(false);
                    updateNotificationCount(1);
                    dialog.dismiss();
                    //remove the cache to reload the entity notifications
                    ( (MManager) AppContext.instance ).getEntityNotificationCache().remove(entityCacheKey);
                    notificationShowing = false;
                    // The next popup is requested once this reply has updated the row selectedIndex points at.
                    if (popupPending)
                        showNextPopupNotification();
                    break;

                case 167:

                    //shift the ids of the following rows
                    for(int k = selectedIndex; k < notificationList.getChildCount(); k++)
                        notificationList.getChildAt(k).setId(notificationList.getChildAt(k).getId()-1);

                    NotificationIcon removed = notifications.remove(selectedIndex);
                    notificationList.removeViewAt(selectedIndex);
                    // Only an unread notification leaves the unread count.
                    if (!removed.notification.isViewed())
                        updateNotificationCount(0);
                    // The notification drawer is closed once the last row is gone.
                    if(notifications.isEmpty())
                        drawerLayout.closeDrawer(GravityCompat.END);
                    dialog.dismiss();
                    //remove the cache to reload the entity notifications
                    ( (MManager) AppContext.instance ).getEntityNotificationCache().remove(entityCacheKey);
                    notificationShowing = false;
                    // The rows after the removed one moved up, so the search for the next popup starts at its index.
                    if (popupPending) {
                        selectedIndex--;
                        showNextPopupNotification();
                    }
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Requires an EntityNotificationsReply in the cache under entityCacheKey. notificationCount is
     * added to here and is not reset first.
     */
    public final void loadNotifications(){

        EntityNotificationsReply reply = (EntityNotificationsReply )( (MManager) AppContext.instance ).getEntityNotificationCache().get( entityCacheKey );

        //prepare and fill notifications helper
        notifications = new ArrayList<>();
        for(Notification notification : reply.getEntityNotifications()){
            notifications.add(new NotificationIcon(getApplicationContext(), notification));
            if(!notification.isViewed())
                notificationCount++;
        }
        // With no unread notifications, the notification drawer is locked closed.
        if(notificationCount == 0)
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);

        //Populate Notification List
        int validNotificationCount = 0;
        for (int i=0; i < notifications.size(); i++){
            View badge = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notification_row,null);
            ImageView image = (ImageView)badge.findViewById(R.id.notification_icon);
            TextView textView = (TextView)badge.findViewById( R.id.notification_text );
            TextView timeView = (TextView)badge.findViewById( R.id.notification_time );
            image.setImageResource(notifications.get(i).iconResId);
            textView.setText( notifications.get(i).notification.getSubject() );
            timeView.setText( notifications.get(i).notification.getCreationDate() );
            // The row id is its index in notifications and notificationList. The delete branch in
            // onResult renumbers ids to keep this true.
            badge.setId( i );
            badge.setOnClickListener( new NotificationClickListener(this) );
            notifications.get( i ).badgeView = badge;
            notificationList.addView( badge );
            validNotificationCount++;
        }
        //update notificationlist colors; BALANCE and TERMINAL keep their icon and are always shown as unread
        for(NotificationIcon notificationIcon:notifications){
            switch( notificationIcon.notification.getType() ) {

                case BALANCE:
                case TERMINAL:
                    TextView unreadText = (TextView) notificationIcon.badgeView.findViewById(R.id.notification_text);
                    unreadText.setTextColor(notificationIcon.context.getResources().getColor(R.color.notification_color_unread));
                    break;

                default:
                    if (notificationIcon.notification.isViewed()) {
                        TextView viewedText = (TextView)notificationIcon.badgeView.findViewById(R.id.notification_text);
                        viewedText.setTextColor(notificationIcon.context.getResources().getColor(R.color.notification_color_read));
                        notificationIcon.iconResId = notificationIcon.notification.getType() == NotificationTypes.MESSAGE ? R.drawable.notifications_warning_read : R.drawable.notifications_avatar_read;
                    } else {
                        TextView unviewedText = (TextView)notificationIcon.badgeView.findViewById(R.id.notification_text);
                        unviewedText.setTextColor(notificationIcon.context.getResources().getColor(R.color.notification_color_unread));
                        notificationIcon.iconResId = notificationIcon.notification.getType() == NotificationTypes.MESSAGE ? R.drawable.notifications_warning_unread : R.drawable.notifications_avatar_unread;
                    }
                    break;

            }
        }
        // One weight unit per row.
        notificationList.setWeightSum( validNotificationCount );

        //Initialize notification bell with unreaded notifications
        ActionBar actionBar = getSupportActionBar();
        View customView = actionBar.getCustomView();
        notificationArea = (RelativeLayout)customView.findViewById(R.id.notification_area);
        notificationCountView = (TextView)customView.findViewById(R.id.notification_count);
        notificationCountView.setText( String.valueOf(notificationCount) );
        // The badge number and its circle are hidden through alpha when there is nothing unread.
        notificationCountView.setAlpha( notificationCount > 0 ? 1.0f : 0.0f );
        customView.findViewById(R.id.notification_circle).setAlpha( notificationCount > 0 ? 1.0f : 0.0f );
        notificationArea.setOnClickListener(new NotificationBellClickListener(this));

        // Starts the popup chain from the beginning, unless a popup is already pending.
        showNextPopupNotification();
    }

    public void showFragment(int position) {
        // On small screens drawer index 0 is the agent header, so every position after 0 moves
        // down by one. Position 0 stays 0, and position 3 opens case 2.
        if(isSmallScreen()){
            if(position == 0)
                position = 0;
            else
                position--;

        }
        logClassName();
        Fragment fragment = null;
        switch( position ) {

            case 0:
                // Fragments are tagged with their position, so an existing instance is reused
                // instead of created again.
                fragment = getSupportFragmentManager().findFragmentByTag( String.valueOf(position) );
                if( fragment == null ) {
                    fragment = new DashboardTabsFragment();
                }
                break;

            case 1:
                fragment = getSupportFragmentManager().findFragmentByTag( String.valueOf(position) );
                if( fragment == null )
                    fragment = new BillingDashboardTabsFragment();
                break;

            case 2:
                fragment = getSupportFragmentManager().findFragmentByTag( String.valueOf(position) );
                if( fragment == null ) {
                    // currentFragment is reset only when a new ManagementFragment is created. A reused
                    // instance keeps its state.
                    ManagementFragment.currentFragment = 0;
                    fragment = new ManagementFragment();
                }
                break;

            case 3:
                fragment = getSupportFragmentManager().findFragmentByTag( String.valueOf(position) );
                if ( fragment == null )
                    fragment = new RecordsTabsFragment();
                break;

            case 4:
                fragment = getSupportFragmentManager().findFragmentByTag( String.valueOf(position) );
                if( fragment == null ) {
                    fragment = new CampaignsFragment();
                }
                break;

            case 5:
                fragment = getSupportFragmentManager().findFragmentByTag( String.valueOf(position) );
                if ( fragment == null ) {
                    fragment = new AboutFragment();
                }
                break;

            // Logout returns before the selection, title and currentFragment are changed.
            case 6:
                showLogoutDialog();
                return;

            default:
                break;

        }
        // The shift is undone here so the highlight lands on the matching drawer entry, including
        // the header offset.
        if(isSmallScreen()){
            setSelectedItem(position+1);
        } else
            setSelectedItem(position);
        if( fragment != null ) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace( R.id.frame_container, fragment, String.valueOf( position ) );
            // Allows committing after the state has been saved. Such a transaction may be lost if
            // the activity is later restored.
            transaction.commitAllowingStateLoss();

            //update the ui
            setTitle( navItems[position].toUpperCase( Locale.getDefault() ) );
            drawerLayout.closeDrawer( sliderMenu );
        } else {
            DateFormats.logError( getClass().getSimpleName(), "Error in creating fragment" );
        }
        currentFragment = position;
    }

    public final void logClassName(){
    }

    /**
     * Finds the next unviewed POPUP notification and requests its full content. While a popup is
     * pending, the search resumes after the last one shown. For example, with popups at 1 and 4,
     * successive calls select 1, then 4, then reach the end and clear popupPending. At most one
     * request is started per call.
     */
    public final void showNextPopupNotification(){
        int k; if( popupPending ) {
            k = selectedIndex + 1;
        }
        else {
            k = 0;
        }
        for(; k < notifications.size(); k++ ) {
            if (notifications.get(k).notification.getType().equals(NotificationTypes.POPUP) && !notifications.get(k).notification.isViewed()) {
                selectedIndex = k;
                popupPending = true;
                showNotificationProgress();
                getNotificationHandler = new GetNotificationHandler();
                getNotificationHandler.getNotification(this, getApplication(), notifications.get(k).notification.getNotificationId());
                notificationShowing = true;
                break;
            }
        }
        // k reaches the list size only when no further popup was found, because the loop breaks on
        // a match.
        if(k == notifications.size()) {
            popupPending = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_navigation);

        // notifications
        entityNotificationsHandler = new EntityNotificationsHandler();
        markAsReadHandler = new MarkNotificationAsReadHandler();
        markAsUnreadHandler = new MarkNotificationAsUnReadHandler();
        deleteHandler = new DeleteNotificationHandler();
        getNotificationHandler = new GetNotificationHandler();

        c_2.a( this );
        title = getTitle();
        navItems = getResources().getStringArray( R.array.nav_drawer_items );
        navIcons = getResources().obtainTypedArray( R.array.navigation_icons );
        caretIcons = getResources().obtainTypedArray( R.array.carret_icons );
        drawerLayout = (DrawerLayout) findViewById( R.id.drawer_layout );
        sliderMenu = (LinearLayout) findViewById( R.id.list_slidermenu );
        drawerItems = new ArrayList<>();

        // small screen header item
        if (isSmallScreen()) {
            drawerItems.add( new ViewEntry( ( (MManager ) AppContext.instance ).currentAgent.getName(), navIcons.getResourceId( 0, -1 ), caretIcons.getResourceId( 0, -1 ) ) );
        }
        // default menu items
        drawerItems.add( new ViewEntry( navItems[0], navIcons.getResourceId( 0, -1 ), caretIcons.getResourceId( 0, -1 ) ) );
        drawerItems.add( new ViewEntry( navItems[1], navIcons.getResourceId( 1, -1 ), caretIcons.getResourceId( 1, -1 ) ) );
        drawerItems.add( new ViewEntry( navItems[2], navIcons.getResourceId( 2, -1 ), caretIcons.getResourceId( 2, -1 ) ) );
        drawerItems.add( new ViewEntry( navItems[3], navIcons.getResourceId( 3, -1 ), caretIcons.getResourceId( 3, -1 ) ) );
        drawerItems.add( new ViewEntry( navItems[4], navIcons.getResourceId( 4, -1 ), caretIcons.getResourceId( 4, -1 ) ) );
        drawerItems.add( new ViewEntry( navItems[5], navIcons.getResourceId( 5, -1 ), caretIcons.getResourceId( 5, -1 ) ) );
        // The last entry has no caret icon.
        drawerItems.add( new ViewEntry( navItems[6], navIcons.getResourceId( 6, -1 ), -1 ) );

        // Recycle the typed array
        caretIcons.recycle();
        navIcons.recycle();

        // Populate Slider Menu
        notificationList = (LinearLayout) findViewById( R.id.list_notification );
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f );
        // k is the drawerItems offset caused by the header: 1 on small screens, 0 otherwise.
        int validItemCount = 0, k = isSmallScreen() ? 1 : 0 ;

        // small screen header
        if (isSmallScreen()) {
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1.0f);
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notification_agent_info, null);
            TextView agentView = (TextView) view.findViewById(R.id.notification_agent_description);
            TextView idView = (TextView) view.findViewById(R.id.notification_agent_id);
            agentView.setText(((MManager) AppContext.instance).currentAgent.getName());
            idView.setText(String.valueOf(((MManager) AppContext.instance).currentAgent.getEntityId()));
            view.setId(0);
            drawerItems.get(0).view = view;
            sliderMenu.addView(view, headerParams);
            validItemCount++;
        }

        // navigation buttons
        for( int i = 0; i < drawerItems.size()-k; i++ ) {
            View view = ( (LayoutInflater ) getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.drawer_list_item, null );
            ImageView icon = (ImageView)view.findViewById( R.id.icon );
            TextView title = (TextView)view.findViewById( R.id.title );
            icon.setImageResource( drawerItems.get( i+k ).index );
            title.setText( drawerItems.get( i+k ).text );
            // View ids equal their drawerItems index, header offset included.
            view.setId( i + k );
            view.setOnClickListener( new MenuClickListener(this) );
            drawerItems.get( i+k ).view = view;
            // Switches on i, not on the drawerItems index. When the remote flag is off, the second
            // menu entry keeps its view in drawerItems but is never added or counted. When the
            // flag is on, case 1 falls through to the default.
            switch ( i ) {
                case 1:
                    if ( !RemoteConfigHelper.getBoolean( "billing_menu_enabled" ) ) {
                        view.setVisibility(View.GONE);
                        continue;
                    }
                default:
                    validItemCount++;
                    sliderMenu.addView( view, param );
            }
        }
        // The weight sum counts only views actually added, including the small-screen header, so
        // each gets an equal share.
        sliderMenu.setWeightSum(validItemCount);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM );
        actionBar.setCustomView( R.layout.menu_layout_navigation );
        View customView = actionBar.getCustomView();
        ( (Toolbar ) customView.getParent() ).setContentInsetsAbsolute( 0, 0 );
        compositeDrawer = (RelativeLayout)customView.findViewById( R.id.composite_drawer );
        menuIcon = (ImageView) customView.findViewById(R.id.actionMenuIcon);
        menuTitle = (TextView) customView.findViewById(R.id.actionMenuTitle);
        if(!isSmallScreen()) {
            TextView agentView = (TextView) customView.findViewById(R.id.notification_agent_description);
            agentView.setText(((MManager) AppContext.instance).currentAgent.getName());
            TextView idView = (TextView) customView.findViewById(R.id.notification_agent_id);
            idView.setText(String.valueOf(((MManager) AppContext.instance).currentAgent.getEntityId()));
        }
        compositeDrawer.setOnClickListener( new NavDrawerToggleClickListener(this) );

        drawerToggle = new NavigationDrawerToggle( this,
                this,
                drawerLayout,
                android.R.color.transparent,
                R.string.menu_string,
                R.string.menu_string);
        drawerLayout.setDrawerListener( drawerToggle );
        setTitle(getString(R.string.menu_string));

        // Read before showFragment so the restored screen is shown instead of the dashboard.
        if(savedInstanceState != null){
            currentFragment = savedInstanceState.getInt("current_fragment",0);
        }
        showFragment(currentFragment);
        //load notifications
        Reply reply = (Reply) ( (MManager ) AppContext.instance ).getEntityNotificationCache().get(entityCacheKey);
        if(reply == null){
            // request the entity notifications in the background
            EntityNotificationsHandler handler = new EntityNotificationsHandler();
            entityNotificationsHandler = handler;
            Application application = getApplication();
            // onResult matches on this operation value to cache the reply and fill the list.
            handler.requestType = 122;
            handler.listener = this;
            handler.context = application;
            ProtoRequestD request = new ProtoRequestD( handler.requestType );
            ReportTask task = handler.task = new ReportTask( handler );
            OperationRequest[] requests = { request };
            task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, requests );
        } else {
            loadNotifications();
        }
    }

    /**
     * Running handlers are only disabled here, not cancelled.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        if( entityNotificationsHandler != null && entityNotificationsHandler.isRunning() ) {
            entityNotificationsHandler.enabled = false;
        }
        if( markAsReadHandler != null && markAsReadHandler.isRunning() ) {
            markAsReadHandler.enabled = false;
        }
        if( markAsUnreadHandler != null && markAsUnreadHandler.isRunning() ) {
            markAsUnreadHandler.enabled = false;
        }
        if( deleteHandler != null && deleteHandler.isRunning() ) {
            deleteHandler.enabled = false;
        }
        if( getNotificationHandler != null && getNotificationHandler.isRunning() ) {
            getNotificationHandler.enabled = false;
        }
        super.onDestroy();
    }

    /**
     * Reopens the notification that was open by clicking its row again. This needs
     * notificationList already filled, which happens in onCreate only when the reply was cached.
     */
    @Override
    public void onRestoreInstanceState( final Bundle savedInstanceState ) {
        super.onRestoreInstanceState(savedInstanceState);
        currentFragment = savedInstanceState.getInt("current_fragment", 0);
        notificationShowing = savedInstanceState.getBoolean("isNotificationShowing");
        if( notificationShowing ) {
            selectedIndex = savedInstanceState.getInt("clickedNotificationId");
            notificationList.getChildAt(selectedIndex).performClick();
        }
    }

    /**
     * Any handler still running gets this activity as its listener again and is re-enabled.
     */
    @Override
    public void onResume(){
        super.onResume();

        if ( h_2.c( this ) != 0 ) {
            b_2.r( h_2.c( this ) );
        }

        getClass().getSimpleName();
        if( entityNotificationsHandler != null && entityNotificationsHandler.isRunning() ) {
            entityNotificationsHandler.listener = this;
            entityNotificationsHandler.setEnabled( true );
        }
        if( markAsReadHandler != null && markAsReadHandler.isRunning() ) {
            markAsReadHandler.listener = this;
            markAsReadHandler.setEnabled( true );
        }
        if( markAsUnreadHandler != null && markAsUnreadHandler.isRunning() ) {
            markAsUnreadHandler.listener = this;
            markAsUnreadHandler.setEnabled( true );
        }
        if( deleteHandler != null && deleteHandler.isRunning() ) {
            deleteHandler.listener = this;
            deleteHandler.setEnabled( true );
        }
        if( getNotificationHandler != null && getNotificationHandler.isRunning() ) {
            getNotificationHandler.listener = this;
            getNotificationHandler.setEnabled( true );
        }
    }

    /**
     * Opens the progress dialog only when no dialog is showing. Its button cancels every
     * notification handler, not just the active one.
     */
    public final void showNotificationProgress(){
        if( dialog == null || ! dialog.isShowing() ) {
            showProgressDialog( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if ( entityNotificationsHandler != null) {
                        entityNotificationsHandler.cancel();
                    }
                    if ( markAsReadHandler != null) {
                        markAsReadHandler.cancel();
                    }
                    if ( markAsUnreadHandler != null) {
                        markAsUnreadHandler.cancel();
                    }
                    if ( deleteHandler != null) {
                        deleteHandler.cancel();
                    }
                    if ( getNotificationHandler != null) {
                        getNotificationHandler.cancel();
                    }
                    dismissProgressDialog();
                }
            }, getString( R.string.notifications_feedback_title_str ) );
            dialog.show();
        }
    }

    /**
     * OK opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, and the dialog is then dismissed.
     */
    public final void showLogoutDialog(){
        dialog = new AlertDialog( this );
        dialog.setMessageRes( R.string.sair_description );
        dialog.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = NavigationBaseActivity.this;
                Intent loginOrSignUpIntent = new Intent(context, LoginActivity.class);
                loginOrSignUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(loginOrSignUpIntent);
                dialog.dismiss();
            }
        } );
        dialog.setNegativeButton( R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        } );
        dialog.show();
    }

    /**
     * k == 0 lowers the unread count and any other value raises it. A decrement to 0 hides the
     * number and the circle; an increment shows them again.
     */
    public final void updateNotificationCount(final int k){
        if(k == 0) {
            if (notificationCount > 1)
                notificationCount--;
            else{
                notificationCount = 0;
                notificationCountView.setAlpha(0.0f);
                getSupportActionBar().getCustomView().findViewById(R.id.notification_circle).setAlpha(0.0f);
                return;
            }
        }  else {
            notificationCount++;
            notificationCountView.setAlpha(1.0f);
            getSupportActionBar().getCustomView().findViewById(R.id.notification_circle).setAlpha(1.0f);
        }
        notificationCountView.setText(String.valueOf(notificationCount));
    }

    /**
     * On the dashboard, back asks to log out. Anywhere else it returns to the dashboard.
     */
    @Override
    public void onBackPressed() {
        if(currentFragment==DEFAULT_INDEX){
            showLogoutDialog();
        } else {
            showFragment( DEFAULT_INDEX );
        }
    }

    /**
     * These keys must match the ones read in onCreate and onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("current_fragment", currentFragment);
        savedInstanceState.putBoolean("isNotificationShowing", notificationShowing);
        savedInstanceState.putInt("clickedNotificationId", selectedIndex);
        super.onSaveInstanceState( savedInstanceState );
    }

    /**
     * menuTitle must already be bound. onCreate binds it before the first setTitle call.
     */
    @Override
    public void setTitle( CharSequence title ) {
        this.title = title;
        menuTitle.setText( title );
    }

}
