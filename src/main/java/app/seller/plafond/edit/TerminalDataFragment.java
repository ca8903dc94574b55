/*
 * Shows read-only data about one terminal: serial, id, IMEI, brand, device type and two activity
 * dates. onCreate looks up the terminal in EntityCache by the EntityId argument and keeps its
 * device, and onCreateView fills the views from both. The icon beside the name depends on whether
 * the device is an Android type and whether the terminal is blacklisted.
 */
package app.seller.plafond.edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import app.cache.EntityCache;
import app.common.Helpers;
import app.seller.report.AppContext;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Device;
import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.common.model.TecStats;

public class TerminalDataFragment extends PlafondDescriptionFragment {
    public long entityId;
    public Tec tec;
    public Device device;

    public TextView displayNameText;
    public TextView idText;
    public TextView typeText;
    public TextView lastOperationText;
    public TextView lastSaleText;
    public TextView imeiText;
    public TextView brandText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EntityTypes.fromCode(getArguments().getInt("EntityType"));
        entityId = getArguments().getLong("EntityId");
        // The terminal and its device are used without null checks, so the cache must hold this id
        // and the terminal must have a device.
        tec = EntityCache.instance.findTec(entityId);
        device = tec.getDevice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.terminal_general_data, container, false);

        displayNameText = (TextView) fragmentView.findViewById(R.id.terminal_display_name);
        idText = (TextView) fragmentView.findViewById(R.id.device_id_value);
        lastSaleText = (TextView) fragmentView.findViewById(R.id.device_last_sale_value);
        imeiText = (TextView) fragmentView.findViewById(R.id.device_imei_value);
        brandText = (TextView) fragmentView.findViewById(R.id.device_brand_value);
        lastOperationText = (TextView) fragmentView.findViewById(R.id.device_last_operation_value);
        typeText = (TextView) fragmentView.findViewById(R.id.device_type_value);

        displayNameText.setText(tec.getSireEntityDisplayName());
        Drawable top;
        // Android and StoreAndroid devices get the Android icons and every other type gets the
        // terminal icons. Each has a blocked and a normal form, four icons in all.
        if (device.getDeviceType() == DeviceType.Android
                || device.getDeviceType() == DeviceType.StoreAndroid) {
            top = getResources().getDrawable(tec.isEntityBlacklisted()
                    ? R.drawable.gestao_conta_androidbloqueado
                    : R.drawable.gestao_conta_android);
        } else {
            top = getResources().getDrawable(tec.isEntityBlacklisted()
                    ? R.drawable.gestao_conta_tecbloqueado
                    : R.drawable.gestao_conta_tec);
        }
        displayNameText.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);

        displayNameText.setText(tec.getSerial());
        idText.setText(Helpers.builder("").append(tec.getTecId()).toString());
        imeiText.setText(tec.getIMEI());
        brandText.setText(device.getBrand());
        typeText.setText(device.getDeviceType().toString());
        TecStats stats = tec.getTecStats();
        // The date pattern comes from configuration and defaults to dd/MM/yyyy HH:mm:ss, formatted
        // with the app locale.
        SimpleDateFormat dt = new SimpleDateFormat(AppContext.instance.getConfig().properties
                .getProperty("rest.date.format.pattern", "dd/MM/yyyy HH:mm:ss"), AppContext.locale);
        // When the statistics or a date is missing, the view shows the unknown label rather than
        // formatting a null.
        String lastSale = (stats != null && stats.getLastOperationDate() != null)
                ? dt.format(stats.getLastOperationDate()) : getString(R.string.unknown_label);
        String lastOperation = (stats != null && stats.getLastActivityDate() != null)
                ? dt.format(stats.getLastActivityDate()) : getString(R.string.unknown_label);
        lastOperationText.setText(lastOperation);
        lastSaleText.setText(lastSale);

        return fragmentView;
    }
}
