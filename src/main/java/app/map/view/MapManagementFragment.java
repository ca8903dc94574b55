/*
 * Shows sellers, devices and a sales heatmap as three switchable layers on a map inside a parent
 * ManagementFragment. In onClick each layer button either removes its layer or loads it: a reply
 * already in the app's maps cache is drawn at once, otherwise a handler runs a ReportTask, and
 * onResult caches the reply before calling showSellerLocations, showDeviceLocations or
 * showHeatmap. Those methods filter locations by the parent's entity type, agentId and storeId,
 * spread items that share a position onto a spiral joined by lines, fit the camera and hand the
 * items to the cluster manager. All map setup happens in d() once the map arrives, and
 * focusOnSelection reloads every active layer by deactivating its button and clicking it again.
 * That step waits through pendingVisibilityUpdate until the fragment is visible, while the inner
 * MapItemRenderer draws icons and builds the info window whose address AddressLookupTask fetches.
 */
package app.map.view;

import android.app.Activity;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.cache.TimedLruCache;
import app.management.ui.ManagementFragment;
import app.operation.request.DeviceRequest;
import app.operation.request.MapRequest;
import app.operation.request.MapBoundsRequest;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.spinner.picker.AlertDialog;
import app.ui.base.BaseFragment;
import app.util.AppSettings;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import e.c.a.b.f.i.x;
import e.c.a.b.f.r;
import e.c.a.b.f.s;
import e.c.d.a.a.e.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Entity;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.HeatMapSalesReportRecord;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.MapRepresentationType;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.SellerLastLocation;
import wit.sire.mSeller.common.model.Tec;
import wit.sire.mSeller.common.model.TecLastLocation;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.HeatMapSaleReportReply;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SellersLastLocationReply;
import wit.sire.mSeller.common.protocol.response.TecsLastLocationReply;
import wit.sire.mSeller.core.operationsV2.SalesHeatmapHandler;
import wit.sire.mSeller.core.operationsV2.SellersLastLocationHandler;
import wit.sire.mSeller.core.operationsV2.TecsLastLocationHandler;

/**
 * Implements the map callback d(), the button click handler, EntityListener and several
 * cluster-manager callback interfaces typed with MapItem. Every field is public and is read and
 * written by the inner classes as well as by ButtonTouchListener, CallbackBinder and
 * AddressSelectListener, so each field's lifecycle below matters when changing any of them.
 */
public class MapManagementFragment extends BaseFragment implements EntityListener, View.OnClickListener,
        e.c.d.a.a.c_2.c_3<MapManagementFragment.MapItem>,
        e.c.d.a.a.c_2.d_2<MapManagementFragment.MapItem>,
        e.c.d.a.a.c_2.f_2,
        e.c.d.a.a.c_2.g_2<MapManagementFragment.MapItem>,
        e.c.a.b.f.d_2 {

    /**
     * Camera target applied at zoom 5 the first time d() runs while cameraPosition is still null;
     * after that the remembered position is used instead.
     */
    public static final LatLng DEFAULT_CENTER =
            new LatLng(-12.351253, 18.187592);
    /**
     * Static and not final, so every instance shares one value; d() overwrites it with the value
     * it reads from the map each time the map arrives, and MapItemRenderer.f() compares
     * zoomThreshold against it.
     */
    public static float DEFAULT_ZOOM = 21.0F;

    /**
     * The show methods reload these from the maps cache on every call, so they hold whatever reply
     * was cached last, not necessarily the one from this fragment's own request.
     */
    public HeatMapSaleReportReply heatmapReply;
    public TecsLastLocationReply tecsLastLocationReply;
    public SellersLastLocationReply sellersReply;

    /**
     * Copies of the cached reply lists, refilled by the show methods and emptied by
     * onEntityChanged; they are created in onCreateView, so neither may run before it.
     */
    public List<TecLastLocation> tecLocations;
    public List<SellerLastLocation> sellersLocations;

    public Entity selectedEntity;
    public Tec selectedTec;

    /**
     * Store filter used by the STORE and seller cases; it stays -1 until focusOnSelection reads it
     * from the selected entity, and onSaveInstanceState writes it out.
     */
    public Long storeId = -1L;
    /**
     * Replaced in onCreateView by the id of the app's current agent and compared with every
     * location's agent id, except in the AGENT case, which keeps everything.
     */
    public Long agentId = -1L;

    /**
     * The handlers are kept after their request starts so that the loading dialog can cancel them,
     * onDestroyView can disable them and onResume can re-enable them with this fragment as
     * listener.
     */
    public SellersLastLocationHandler sellersLastLocationHandler;
    public TecsLastLocationHandler tecsLastLocationHandler;
    public SalesHeatmapHandler salesHeatmapHandler;

    public View rootView;

    public e.c.d.a.a.c_2<MapItem> clusterManager;
    public e.c.a.b.f.b_2 googleMap;
    public MapItemRenderer renderer;

    /**
     * Items grouped by a string of latitude followed by longitude; buildClusters only appends to
     * these maps, so onClick empties them before every reload.
     */
    public HashMap<String, ArrayList<MapItem>> tecClusters;
    public HashMap<String, ArrayList<MapItem>> sellerClusters;

    /**
     * Connector lines drawn by spreadOverlappingItems, keyed by the moved item's position string,
     * which is exactly the key the renderer builds from an item, so the renderer can find each
     * item's line.
     */
    public HashMap<String, e.c.a.b.f.i.g_2> tecMarkers;
    public HashMap<String, e.c.a.b.f.i.g_2> sellerMarkers;

    /**
     * Weighted points built from heatmap records; cleared only when the heatmap layer is switched
     * on, just before it is reloaded.
     */
    public List<e.c.d.a.d.c_2> heatmapData;
    public e.c.a.b.f.i.k heatmapOverlay;

    /**
     * Button states carried from a previous view into d(): the button fields outlive onCreateView,
     * so d() reads their old isActivated before rebinding them to the new view's buttons.
     */
    public boolean wasDeviceActivated = false;
    public boolean wasSellerActivated = false;
    public boolean wasHeatmapActivated = false;

    public e.c.a.b.f.g_2 uiSettings;
    public SupportMapFragment supportMapFragment;

    public CameraPosition cameraPosition;

    public ImageButton deviceButton;
    public ImageButton heatmapButton;
    public ImageButton sellerButton;

    public List<MapItem> tecItems;
    public List<MapItem> sellerItems;
    public List<MapItem> heatmapItems;

    /**
     * Shared with AddressLookupTask: once true, doInBackground skips its request loop, and the
     * info window builder accepts a canceled address as final.
     */
    public boolean addressRequestDone;
    public MapItem selectedItem;
    public MapItem lastSelectedItem;

    /**
     * Set whenever focusing or restoring is needed while the fragment is hidden;
     * setUserVisibleHint performs the deferred work when the fragment becomes visible and clears
     * it.
     */
    public boolean pendingVisibilityUpdate = false;
    /**
     * Holds the Bundle handed to onViewCreated; onCreateView resets it to null, and restoreState
     * stores it again when it has to defer.
     */
    public Bundle savedState;

    /**
     * Set by the info window builder from the renderer's marker lookup for selectedItem, and read
     * afterwards by AddressLookupTask.onPostExecute and shiftCameraUp.
     */
    public e.c.a.b.f.i.d_2 heatmapMarker;

    /**
     * An instance flag, so the payment warning dialog appears only on the first onCreateView of
     * each fragment instance, not on every view recreation.
     */
    public boolean showPaymentWarning = true;

    @Override
    public void d(e.c.a.b.f.b_2 googleMap) {
        // Receives the map and performs all setup in order: UI settings, button binding, camera,
        // cluster manager and renderer, listeners, then the first selection. Each RemoteException
        // from the map delegate is rethrown wrapped in i_2, which must be unchecked because d()
        // declares no throws clause.
        this.googleMap = googleMap;

        float maxZoom;
        try {
            maxZoom = googleMap.a.o0();
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }
        // The value goes into the static field, so it applies to every instance of this fragment,
        // not only this one.
        DEFAULT_ZOOM = maxZoom;

        e.c.a.b.f.b_2 map = this.googleMap;
        e.c.a.b.f.g_2 settings;
        try {
            // map.b is created from map.a.w() only on the first call and reused afterwards, so
            // repeated setups share one settings object.
            if (map.b == null) {
                map.b = new e.c.a.b.f.g_2(map.a.w());
            }
            settings = map.b;
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }
        uiSettings = settings;

        try {
            settings.a.B(false);
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        try {
            uiSettings.a.F0(true);
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        // When the view was recreated, sellerButton still refers to the previous view's button
        // here, so its state is captured before the lookup below rebinds the field.
        if(sellerButton != null) {
            wasSellerActivated = sellerButton.isActivated();
        }

        sellerButton = (ImageButton) rootView
                .findViewById(R.id.sellerButton);

        sellerButton.setOnClickListener(this);

        if(deviceButton != null) {
            wasDeviceActivated = deviceButton.isActivated();
        }

        deviceButton = (ImageButton) rootView
                .findViewById(R.id.deviceLayerButton);

        deviceButton.setOnClickListener(this);

        // On the very first call heatmapButton is still null, so the heatmap layer defaults to on;
        // the branch without a saved state activates it, and focusOnSelection then loads it.
        if(heatmapButton != null) {
            wasHeatmapActivated = heatmapButton.isActivated();
        } else {
            wasHeatmapActivated = true;
        }

        heatmapButton = (ImageButton) rootView
                .findViewById(R.id.heatmapLayerButton);

        heatmapButton.setOnClickListener(this);

        final Button swipeableView = (Button) rootView.findViewById(R.id.hackMapHorizontalSwipe);

        // The swipe button gets its own touch listener bound to this fragment, so horizontal
        // gestures over the map reach ButtonTouchListener.
        swipeableView.setOnTouchListener(new ButtonTouchListener(this));

        /* MANAGE CAMERA POSITION AND ZOOM */

        if(cameraPosition == null) {
            // First setup: center on DEFAULT_CENTER at zoom 5 and remember the resulting position,
            // so later setups and focusOnSelection reuse it instead of jumping back to the
            // default.
            this.googleMap.c(c.a.a.b.g.j.
                    I(DEFAULT_CENTER, 5.0F));
            cameraPosition = this.googleMap.a();
        } else {
            // Later setups, for example after the view was recreated, restore the target and zoom
            // last stored by onPause, onEntityChanged, restoreState or a show method.
            this.googleMap.c(c.a.a.b.g.j.
                    I(cameraPosition.target, cameraPosition.zoom));
        }

        /* SETUP CLUSTER MANAGER FOR CUSTOM RENDERING */

        clusterManager = new e.c.d.a.a.c_2<>(getActivity(), this.googleMap);
        // The renderer is built with the new cluster manager, and its constructor installs the
        // info window adapter on clusterManager.b before the swap below.
        MapItemRenderer itemRenderer = new MapItemRenderer(getActivity(), this.googleMap, clusterManager);
        renderer = itemRenderer;

        /* REPLACE THE DEFAULT RENDERER OF THE CLUSTER MANAGER */

        e.c.d.a.a.c_2<MapItem> manager = clusterManager;
        // Swaps the manager's default renderer for MapItemRenderer by hand: the old renderer's
        // listener slots q and t are cleared, manager.c and manager.b each get a(), and the old
        // renderer's manager collections lose their fields e, c and d.
        e.c.d.a.a.e.b_2 previousRenderer = (e.c.d.a.a.e.b_2) manager.e;
        previousRenderer.q = null;
        previousRenderer.t = null;
        manager.c.a();
        manager.b.a();
        e.c.d.a.a.c_2 previousManager = ((e.c.d.a.a.e.b_2) manager.e).e_3;
        e.c.d.a.b.b_2.a markerCollection = previousManager.b;
        markerCollection.e = null;
        markerCollection.c = null;
        markerCollection.d = null;
        e.c.d.a.b.b_2.a clusterCollection = previousManager.c;
        clusterCollection.e = null;
        clusterCollection.c = null;
        clusterCollection.d = null;
        // From here the manager's renderer is itemRenderer; its listener slots q, r, t and u are
        // copied from the manager's m, k, j and l, and s and v are set to null.
        manager.e = itemRenderer;
        itemRenderer.c();
        a<MapItem> currentRenderer = manager.e;
        e.c.d.a.a.c_2.c_3<MapItem> clusterClickListener = manager.m;
        e.c.d.a.a.e.b_2 rendererBase = (e.c.d.a.a.e.b_2) currentRenderer;
        rendererBase.q = clusterClickListener;
        rendererBase.r = manager.k;
        rendererBase.s = null;
        rendererBase.t = manager.j;
        rendererBase.u = manager.l;
        rendererBase.v = null;
        manager.e();

        // Registers the camera listener, the cluster manager and the renderer with the map; the
        // renderer has to be built before this point, or the null check would hand the map null.
        CallbackBinder cameraListener = new CallbackBinder(this);
        try {
            this.googleMap.a.C(new s(cameraListener));
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        try {
            this.googleMap.a.p((null == clusterManager) ? null : new r(clusterManager));
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        this.googleMap.f(clusterManager);
        this.googleMap.e(clusterManager);

        try {
            this.googleMap.a.O((null == renderer) ? null : new e.c.a.b.f.q(renderer));
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        /* SETUP CLUSTER MANAGER LISTENERS */

        e.c.d.a.a.c_2<MapItem> listenedManager = clusterManager;
        // Each value goes to the manager field and to its matching renderer field together.
        // Setting only one leaves them out of step. j and renderer.t share one
        // AddressSelectListener.
        listenedManager.m = this;
        e.c.d.a.a.e.b_2 listenedRenderer = (e.c.d.a.a.e.b_2) listenedManager.e;
        listenedRenderer.q = this;
        listenedManager.k = this;
        listenedRenderer.r = this;
        listenedRenderer.t = listenedManager.j = new AddressSelectListener(this);
        listenedManager.l = this;
        listenedRenderer.u = this;

        this.googleMap.d(listenedManager.a);

        /* RESTORE SAVED STATE IF ANY */

        if (savedState != null) {
            // A saved Bundle takes precedence over the carried-over button flags; restoreState
            // re-activates buttons from the Bundle and then focuses now or defers.
            restoreState(savedState);
        } else {
            // Without a Bundle the was* flags re-activate the buttons, which marks those layers
            // for focusOnSelection to reload; a hidden fragment postpones that until
            // setUserVisibleHint.
            if (wasSellerActivated) {
                sellerButton.setActivated(true);
            }

            if (wasDeviceActivated) {
                deviceButton.setActivated(true);
            }

            if (wasHeatmapActivated) {
                heatmapButton.setActivated(true);
            }

            if(getUserVisibleHint()){
                focusOnSelection();
            } else {
                pendingVisibilityUpdate = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until d() has stored the map. An active button removes its layer, an
        // inactive one loads it, and a button becomes active only through setButtonActivated after
        // non-empty data is drawn, so a load that finds nothing leaves it inactive.
        if(googleMap != null) {
            if (v.getId() == R.id.sellerButton) {

                if (!sellerButton.isActivated()) {

                    // buildClusters only appends to the groups, so they are emptied before a
                    // rebuild; otherwise earlier items would be grouped and spread again.
                    sellerClusters.clear();

                    /* TRY TO GET DATA FROM CACHE USE IT IF ANY */

                    if (((MManager) AppContext.instance)
                            .getMapsCache()
                            .get("SELLERS_CACHE_KEY") == null) {
                        // Cache miss: request type 129 is also the case onResult switches on to
                        // store the reply under SELLERS_CACHE_KEY and then draw it.
                        showRequestDialog();
                        // A new handler per request, stored in the field so cancel, onDestroyView
                        // and onResume can reach the request while it runs.
                        sellersLastLocationHandler = new SellersLastLocationHandler();
                        Long requestTime = System.currentTimeMillis();
                        sellersLastLocationHandler.requestType = 129;
                        sellersLastLocationHandler.listener = this;
                        sellersLastLocationHandler.context = getActivity();
                        MapBoundsRequest request = new MapBoundsRequest(sellersLastLocationHandler.requestType,
                                requestTime, null, null, null, null, null, MapRepresentationType.JSON);
                        ReportTask task = sellersLastLocationHandler.task = new ReportTask(sellersLastLocationHandler);
                        // THREAD_POOL_EXECUTOR lets this task run alongside other layers' tasks
                        // instead of queuing behind them on the serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
                    } else {
                        showSellerLocations();
                    }
                } else {
                    // Removal order: items leave the cluster manager first, then every connector
                    // line is removed and the line map, groups and item list are emptied so the
                    // next load starts from nothing.
                    sellerButton.setActivated(false);

                    clearLayer(0);

                    for (Map.Entry<String, e.c.a.b.f.i.g_2> entry : sellerMarkers.entrySet()) {
                        e.c.a.b.f.i.g_2 m = entry.getValue();

                        try {
                            m.a.remove();
                        } catch (RemoteException ex) {
                            throw new e.c.a.b.f.i.i_2(ex);
                        }
                    }

                    sellerMarkers.clear();
                    sellerClusters.clear();
                    sellerItems.clear();

                    clusterManager.e();
                }
            } else if (v.getId() == R.id.deviceLayerButton) {

                if (!deviceButton.isActivated()) {
                    // Same flow as the seller branch, with request type 130 and DEVICE_CACHE_KEY,
                    // and with the device groups, lines and items.
                    tecClusters.clear();

                    /* TRY TO GET DATA FROM CACHE USE IT IF ANY */

                    if (((MManager) AppContext.instance)
                            .getMapsCache()
                            .get("DEVICE_CACHE_KEY") == null) {
                        showRequestDialog();
                        tecsLastLocationHandler = new TecsLastLocationHandler();
                        Long requestTime = System.currentTimeMillis();
                        tecsLastLocationHandler.requestType = 130;
                        tecsLastLocationHandler.listener = this;
                        tecsLastLocationHandler.context = getActivity();
                        DeviceRequest request = new DeviceRequest(tecsLastLocationHandler.requestType,
                                requestTime, null, null, null, null, null, null, null, MapRepresentationType.JSON);
                        ReportTask task = tecsLastLocationHandler.task = new ReportTask(tecsLastLocationHandler);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
                    } else {
                        showDeviceLocations();
                    }
                } else {

                    deviceButton.setActivated(false);

                    clearLayer(1);

                    for (Map.Entry<String, e.c.a.b.f.i.g_2> entry : tecMarkers.entrySet()) {
                        e.c.a.b.f.i.g_2 m = entry.getValue();

                        try {
                            m.a.remove();
                        } catch (RemoteException ex) {
                            throw new e.c.a.b.f.i.i_2(ex);
                        }
                    }

                    tecMarkers.clear();
                    tecClusters.clear();

                    tecItems.clear();

                    clusterManager.e();
                }
            } else if (v.getId() == R.id.heatmapLayerButton) {
                // Switching the heatmap off removes its overlay and its bounds items only;
                // heatmapData is left as it is and emptied on the next activation instead.
                if (heatmapButton.isActivated()) {
                    heatmapButton.setActivated(false);

                    try {
                        heatmapOverlay.a.remove();
                    } catch (RemoteException ex) {
                        throw new e.c.a.b.f.i.i_2(ex);
                    }

                    heatmapItems.clear();
                } else {
                    heatmapData.clear();

                    if (((MManager) AppContext.instance)
                            .getMapsCache()
                            .get("HEATMAP_CACHE_KEY") == null) {
                        showRequestDialog();
                        salesHeatmapHandler = new SalesHeatmapHandler();
                        // Type 131 is cached under HEATMAP_CACHE_KEY in onResult; unlike the other
                        // two requests, this one carries no request time.
                        salesHeatmapHandler.requestType = 131;
                        salesHeatmapHandler.listener = this;
                        salesHeatmapHandler.context = getActivity();
                        MapRequest request = new MapRequest(salesHeatmapHandler.requestType,
                                null, null, null, null, MapRepresentationType.JSON);
                        ReportTask task = salesHeatmapHandler.task = new ReportTask(salesHeatmapHandler);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new OperationRequest[]{request});
                    } else {
                        showHeatmap();
                    }
                }
            }
        }
    }

    @Override
    public void onEntityChanged(ISireEntity entity) {
        // Resets the map for a new entity: remembers the camera, clears the map, drops both
        // location lists, removes every cluster item, then focuses again now or once visible.
        if(googleMap != null) {
            cameraPosition = googleMap.a();

            try {
                googleMap.a.clear();
            } catch (RemoteException ex) {
                throw new e.c.a.b.f.i.i_2(ex);
            }
        }

        // Both lists come from onCreateView, so this method relies on the view having been created
        // first.
        tecLocations.clear();
        sellersLocations.clear();

        if(clusterManager != null){
            /* REMOVE ALL ITEMS WHILE HOLDING THE MANAGER'S LOCK */
            clusterManager.d.f();
            try {
                clusterManager.d.b.e();
            } finally {
                clusterManager.d.g();
            }
        }

        if(getUserVisibleHint()){
            focusOnSelection();
        } else {
            pendingVisibilityUpdate = true;
        }
    }

    @Override
    public void onResult(UiResult result) {

        if (!handleResult(result)) {
            // Success means the error list is empty or contains 0; for example a list of 0 and 5
            // still counts as success and is drawn.
            if (result.getErrorList().contains(0)
                    || result.getErrorList().isEmpty()) {
                dismissDialog();

                TimedLruCache<String, Reply> cache = ((MManager) AppContext.instance).getMapsCache();

                // Each reply is cached before its show method runs, because that method reads the
                // reply back from the cache rather than from the result.
                switch (result.getOperation()) {
                    case 129: {
                        cache.put("SELLERS_CACHE_KEY", (SellersLastLocationReply) result.getObjectResult());

                        showSellerLocations();

                        break;
                    }

                    case 130: {
                        cache.put("DEVICE_CACHE_KEY", (TecsLastLocationReply) result.getObjectResult());

                        showDeviceLocations();

                        break;
                    }

                    case 131: {
                        cache.put("HEATMAP_CACHE_KEY", (HeatMapSaleReportReply) result.getObjectResult());

                        showHeatmap();

                        break;
                    }

                    // Other operation codes close the loading dialog and change nothing else.
                    default: {
                        break;
                    }
                }
            } else {
                dismissDialog();

                dialog = new AlertDialog(getActivity());

                String message = result.getErrorMessage();
                // A null or blank message, such as one holding only spaces, falls back to the
                // request_rejected string.
                if (message == null || message.trim().length() <= 0) {
                    message = getResources().getString(R.string.request_rejected);
                }

                dialog.showMessage(message);

                dialog.setPositiveButton(R.string.next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dismissDialog();
                    }
                });

                dialog.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (showPaymentWarning) {
            showPaymentWarning = false;

            dialog = new AlertDialog(getActivity());

            dialog.setTitle(R.string.payment_warning_title);
            dialog.setMessageRes(R.string.payment_warning);

            dialog.setNeutralDismissButton();
            dialog.show();
        }

        /* SETUP COMPONENTS */

        rootView = inflater.inflate(R.layout.maps_management_fragment, container, false);
        // Cleared here; onViewCreated stores the incoming Bundle again only when it goes on to
        // request the map.
        savedState = null;

        // A new SupportMapFragment per view, placed into the map container; onDestroyView removes
        // it again.
        supportMapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.map, supportMapFragment).commit();

        agentId = ((MManager) AppContext.instance).currentAgent.getEntityId();

        // Placeholders until focusOnSelection reads the parent's current entity; the renderer
        // reads selectedEntity's type when it builds cluster text.
        selectedEntity = new Entity();
        selectedTec = new Tec();

        sellersLocations = new ArrayList<>();
        tecLocations = new ArrayList<>();

        heatmapData = new ArrayList<>();

        // The groups, lines and item lists are replaced here, so nothing from a previous view
        // survives; any layer still marked active is reloaded later by focusOnSelection.
        sellerClusters = new HashMap<>();
        sellerMarkers = new HashMap<>();

        tecClusters = new HashMap<>();
        tecMarkers = new HashMap<>();

        sellerItems = new ArrayList<>();
        tecItems = new ArrayList<>();
        heatmapItems = new ArrayList<>();

        return rootView;
    }

    @Override
    public void onPause() {
        // Keeps the current camera so the next d() or focusOnSelection returns to it.
        super.onPause();

        if(googleMap != null){
            cameraPosition = googleMap.a();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the keys restoreState reads. Button states are saved only when all three buttons
        // exist, which requires d() to have run at least once.
        if (sellerButton != null && deviceButton != null && heatmapButton != null) {
            outState.putBoolean("mSellerButtonActivated", sellerButton.isActivated());
            outState.putBoolean("mDeviceButtonActivated", deviceButton.isActivated());
            outState.putBoolean("mHeatMapButtonActivated", heatmapButton.isActivated());
        }

        outState.putLong("storeId", storeId);

        if(googleMap != null){
            outState.putParcelable("cameraPosition", googleMap.a());
        }
    }

    @Override
    public boolean b(e.c.d.a.a.b_2 item) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so that getUserVisibleHint inside restoreState already returns true and
        // the work is not deferred a second time; the flag is cleared afterwards in either branch.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && pendingVisibilityUpdate) {
            if(savedState == null) {
                focusOnSelection();
            } else {
                restoreState(savedState);
            }

            pendingVisibilityUpdate = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Running handlers are only marked disabled here, not canceled, so onResume can re-enable
        // the same requests with this fragment as listener again.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }

        if (sellersLastLocationHandler != null && sellersLastLocationHandler.isRunning())
            sellersLastLocationHandler.enabled = false;

        if (tecsLastLocationHandler != null && tecsLastLocationHandler.isRunning())
            tecsLastLocationHandler.enabled = false;

        if (salesHeatmapHandler != null && salesHeatmapHandler.isRunning())
            salesHeatmapHandler.enabled = false;

        // commitAllowingStateLoss because this may run after the state has been saved, where a
        // plain commit throws IllegalStateException.
        getChildFragmentManager().beginTransaction().remove(supportMapFragment).commitAllowingStateLoss();

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Re-attaches this fragment as listener to every request still running, the counterpart of
        // the disabling in onDestroyView.
        super.onResume();
        if (sellersLastLocationHandler != null && sellersLastLocationHandler.isRunning()) {
            sellersLastLocationHandler.listener = this;
            sellersLastLocationHandler.setEnabled(true);
        }

        if (tecsLastLocationHandler != null && tecsLastLocationHandler.isRunning()) {
            tecsLastLocationHandler.listener = this;
            tecsLastLocationHandler.setEnabled(true);
        }

        if (salesHeatmapHandler != null && salesHeatmapHandler.isRunning()) {
            salesHeatmapHandler.listener = this;
            salesHeatmapHandler.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map is requested only when the check on the activity returns 0; otherwise no map is
        // requested for this view and the swipe helper button is hidden.
        super.onViewCreated(view, savedInstanceState);

        if(isAdded()) {
            int resultCode = e.c.a.b.b.h_2.c(getActivity());

            if (resultCode == 0) {
                // Stored for d(), which restores button states and camera from it once the map is
                // available.
                savedState = savedInstanceState;

                /* REQUEST THE MAP ASYNCHRONOUSLY */

                SupportMapFragment mapFragment = supportMapFragment;
                e.c.a.b.b.m.m.d("getMapAsync must be called on the main thread.");
                // If the map fragment's delegate already exists, this fragment is registered with
                // it right away; otherwise it is queued on lifecycleDelegate.h, to be registered
                // once the delegate is created.
                SupportMapFragment.b_2 lifecycleDelegate = mapFragment.e_3;
                e.c.a.b.c.c_2 mapDelegate = lifecycleDelegate.a;
                if (mapDelegate != null) {
                    SupportMapFragment.a fragmentDelegate = (SupportMapFragment.a) mapDelegate;
                    try {
                        fragmentDelegate.b.b0(new e.c.a.b.f.k(this));
                    } catch (RemoteException ex) {
                        throw new e.c.a.b.f.i.i_2(ex);
                    }
                } else {
                    lifecycleDelegate.h.add(this);
                }
            } else {
                final Button swipeableView = (Button) rootView.findViewById(R.id.hackMapHorizontalSwipe);
                if(swipeableView != null){
                    swipeableView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows a no-data dialog titled with the given message. While another dialog is showing, it
     * retries every 500 ms, so the message waits instead of covering the loading dialog.
     */
    public final void showMessage(final String message) {
        if (dialog != null && dialog.isShowing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMessage(message);
                }
            }, 500L);
        } else {
            AlertDialog messageDialog = new AlertDialog(getActivity());
            dialog = messageDialog;

            messageDialog.setTitle(message);
            messageDialog.setMessageText(getResources().getString(R.string.maps_no_data_available));
            String okText = getResources().getString(R.string.ok);
            View.OnClickListener okListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            // The OK button dismisses whatever the dialog field holds at click time, which is this
            // dialog unless another one has replaced it in the meantime.
            messageDialog.positiveAction = messageDialog.new ButtonSpec(okText, okListener);
            messageDialog.show();
        }
    }

    public final void showRequestDialog() {
        // Shows the loading dialog, whose cancel button cancels all three handlers. If a dialog is
        // already up, it retries every 500 ms, but only while at least one handler is still
        // running.
        if (dialog != null && dialog.isShowing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A request that has ended meanwhile needs no loading dialog.
                    if ((sellersLastLocationHandler != null && sellersLastLocationHandler.isRunning())
                            || (tecsLastLocationHandler != null && tecsLastLocationHandler.isRunning())
                            || (salesHeatmapHandler != null && salesHeatmapHandler.isRunning())) {
                        showRequestDialog();
                    }
                }
            }, 500L);
        } else {
            showDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sellersLastLocationHandler != null) {
                        sellersLastLocationHandler.cancel();
                    }

                    if (tecsLastLocationHandler != null) {
                        tecsLastLocationHandler.cancel();
                    }

                    if (salesHeatmapHandler != null) {
                        salesHeatmapHandler.cancel();
                    }

                    dismissDialog();
                }
            }, getString(R.string.location_feedback_title_str));

            dialog.show();
        }
    }

    /**
     * Rebuilds device items from the cached reply, filtered by the parent's entity type. AGENT
     * keeps every device. STORE keeps those matching agentId and storeId. TEC also requires the
     * selected tec's store and tec id. Any other type keeps none and ends in the no-devices
     * message.
     */
    public final void showDeviceLocations() {
        /* TRY TO GET DATA FROM CACHE USE IT IF ANY */

        tecsLastLocationReply = (TecsLastLocationReply) ((MManager) AppContext.instance)
                .getMapsCache().get("DEVICE_CACHE_KEY");
        // A cache miss draws nothing; callers reach this method after a cache hit in onClick or
        // after onResult has filled the cache.
        if (tecsLastLocationReply != null) {
            tecLocations.clear();

            for (final TecLastLocation loc : tecsLastLocationReply.getTecsLastLocation()) {
                tecLocations.add(loc);
            }

            if(tecLocations != null) {
                tecItems.clear();

                // getParentFragment must be a ManagementFragment, or this cast throws
                // ClassCastException.
                switch (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType())) {
                    case AGENT: {
                        for (final TecLastLocation loc : tecLocations) {
                            addTecItem(loc);
                        }

                        break;
                    }

                    case STORE: {
                        for (final TecLastLocation loc : tecLocations) {
                            if (agentId.equals(loc.getAgentId())
                                    && storeId.equals(loc.getStoreId())) {
                                addTecItem(loc);
                            }
                        }

                        break;
                    }

                    case TEC: {
                        for (final TecLastLocation loc : tecLocations) {
                            if (agentId.equals(loc.getAgentId())
                                    && selectedTec.getStoreId().equals(loc.getStoreId())
                                    && selectedTec.getTecId().equals(loc.getTecId())) {
                                addTecItem(loc);
                            }
                        }
                        break;
                    }

                    default: {
                        break;
                    }
                }
            }

            // The button is activated and the items spread before the camera is fitted, so
            // buildBounds sees the spread positions; the bounds span every loaded layer, not only
            // the devices.
            if (!tecItems.isEmpty()) {
                setButtonActivated(1);

                buildClusters(1);

                googleMap.c(c.a.a.b.g.j.
                        H(buildBounds(), 50));

                // When the fitted zoom is above 15, for example 18 for items close together, a
                // second camera update built with 15.0F is applied.
                if(googleMap.a().zoom > 15.0f) {
                    googleMap.c(c.a.a.b.g.j.
                            k0(15.0f));
                }

                // Stored so that d() and focusOnSelection return to this fitted view.
                cameraPosition = googleMap.a();

                // Items reach the cluster manager only after spreading, so they are drawn at their
                // spread positions next to their connector lines.
                clusterManager.c(tecItems);
                clusterManager.e();
            } else {
                showMessage(getResources().getString(R.string.maps_no_devices_available));
            }
        }
    }

    public final void showHeatmap() {
        /* TRY TO GET DATA FROM CACHE USE IT IF ANY */

        heatmapReply = (HeatMapSaleReportReply)
                ((MManager) AppContext.instance).getMapsCache().get("HEATMAP_CACHE_KEY");

        if (heatmapReply != null) {
            List<HeatMapSalesReportRecord> reportRecord = heatmapReply.getReportRecords();

            heatmapItems.clear();

            for (HeatMapSalesReportRecord r : reportRecord) {
                // Type -1 takes the non-seller branch of MapItem, so these items get the device
                // icon and title; they are not given to the cluster manager here, and buildBounds
                // reads them.
                heatmapItems.add(new MapItem(r.getSiteLatitude(), r.getSiteLongitude(),
                        -1, 0L, "", 0L, 0L, null, "", "", ""));

                heatmapData.add(new e.c.d.a.d.c_2(new LatLng(r.getSiteLatitude(),
                        r.getSiteLongitude()), r.getTotalSales()));
            }

            if (!heatmapData.isEmpty()) {
                setButtonActivated(2);

                e.c.d.a.d.b_2.b_3 heatmapBuilder = new e.c.d.a.d.b_2.b_3();

                // The builder rejects an empty point list, and the isEmpty check above already
                // guarantees at least one point.
                if ((heatmapBuilder.a = heatmapData).isEmpty()) {
                    throw new IllegalArgumentException("No input points.");
                }

                heatmapBuilder.b = 30;

                if (heatmapBuilder.a == null) {
                    throw new IllegalStateException("No input data: you must use either .data or .weightedData before building");
                }

                e.c.d.a.d.b_2 heatmapTileProvider = new e.c.d.a.d.b_2(heatmapBuilder, null);

                if (googleMap != null) {
                    e.c.a.b.f.i.l overlayOptions = new e.c.a.b.f.i.l();
                    overlayOptions.f = heatmapTileProvider;
                    overlayOptions.e_3 = new x(heatmapTileProvider);

                    e.c.a.b.f.i.k overlay;
                    try {
                        e.c.a.b.e.d.d_2 overlayDelegate = googleMap.a.D0(overlayOptions);
                        overlay = overlayDelegate != null ? new e.c.a.b.f.i.k(overlayDelegate) : null;
                    } catch (RemoteException ex) {
                        throw new e.c.a.b.f.i.i_2(ex);
                    }

                    // Kept so the heatmap button can remove this overlay when the layer is
                    // switched off.
                    heatmapOverlay = overlay;
                }

                googleMap.c(c.a.a.b.g.j.
                        H(buildBounds(), 50));

                if(googleMap.a().zoom > 15.0f) {
                    googleMap.c(c.a.a.b.g.j.
                            k0(15.0f));
                }

                cameraPosition = googleMap.a();
            } else {
                showMessage(getResources().getString(R.string.maps_no_heatmap_available));
            }
        }
    }

    /**
     * Same flow as showDeviceLocations. AGENT keeps all sellers and STORE matches agentId and
     * storeId. The seller types also require the selected entity's id. Other types keep none.
     */
    public final void showSellerLocations() {
        /* TRY TO GET DATA FROM CACHE USE IT IF ANY */

        sellersReply = (SellersLastLocationReply)
                ((MManager) AppContext.instance).getMapsCache().get("SELLERS_CACHE_KEY");

        if (sellersReply != null) {
            sellersLocations.clear();

            for (final SellerLastLocation loc : sellersReply.getSellersLastLocation()) {
                sellersLocations.add(loc);
            }

            if(sellersLocations != null) {
                sellerItems.clear();

                // Same parent cast as in showDeviceLocations, so the parent must be a
                // ManagementFragment.
                switch (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType())) {
                    case AGENT: {
                        for (final SellerLastLocation loc : sellersLocations) {
                            addSellerItem(loc);
                        }

                        break;
                    }

                    case STORE: {
                        for (final SellerLastLocation loc : sellersLocations) {
                            if (agentId.equals(loc.getAgentId())
                                    && storeId.equals(loc.getStoreId())) {
                                addSellerItem(loc);
                            }
                        }

                        break;
                    }

                    // Both seller roles share one filter; for example, with selected seller 42,
                    // only locations whose getId() is 42 within the agent and store are kept.
                    case ASSISTANT_SELLER:
                    case SUPERVISOR_SELLER: {
                        for (final SellerLastLocation loc : sellersLocations) {
                            if (agentId.equals(loc.getAgentId())
                                    && storeId.equals(loc.getStoreId())
                                    && selectedEntity.getEntityId().equals(loc.getId())) {
                                addSellerItem(loc);
                            }
                        }

                        break;
                    }

                    default: {
                        break;
                    }
                }
            }

            // Same order as for devices: activate, spread, fit and cap at 15, store the camera,
            // then hand the items to the cluster manager.
            if (!sellerItems.isEmpty()) {
                setButtonActivated(0);

                buildClusters(0);

                googleMap.c(c.a.a.b.g.j.
                        H(buildBounds(), 50));

                if(googleMap.a().zoom > 15.0f) {
                    googleMap.c(c.a.a.b.g.j.
                            k0(15.0f));
                }

                cameraPosition = googleMap.a();

                clusterManager.c(sellerItems);
                clusterManager.e();
            } else {
                showMessage(getResources().getString(R.string.maps_no_sellers_available));
            }
        }
    }

    public LatLngBounds buildBounds() {
        // Spans the items of every layer currently loaded. LatLngBounds.Builder.build throws
        // IllegalStateException when no point was included, so callers use it only after adding at
        // least one item.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for(MapItem item : sellerItems){
            builder.include(item.position);
        }

        for(MapItem item : tecItems){
            builder.include(item.position);
        }

        for(MapItem item : heatmapItems){
            builder.include(item.position);
        }

        return builder.build();
    }

    public final void buildClusters(int layerId){
        // Layer 0 means sellers and any other value devices. Items are grouped by latitude
        // followed by longitude as strings, for example -8.8 and 13.2 give "-8.813.2", and every
        // group of two or more is spread.
        if(layerId == 0){
            for(MapItem item : sellerItems){
                String posKey = String.valueOf(item.position.latitude) +
                        String.valueOf(item.position.longitude);

                if (!sellerClusters.containsKey(posKey)) {
                    sellerClusters.put(posKey, new ArrayList<MapItem>());
                }

                sellerClusters.get(posKey).add(item);
            }

            for (Map.Entry<String, ArrayList<MapItem>> e : sellerClusters.entrySet()) {
                if(e.getValue().size() > 1){
                    spreadOverlappingItems(e.getValue(), 0);
                }
            }
        } else {
            for(MapItem item : tecItems){
                String posKey = String.valueOf(item.position.latitude) +
                        String.valueOf(item.position.longitude);

                if (!tecClusters.containsKey(posKey)) {
                    tecClusters.put(posKey, new ArrayList<MapItem>());
                }

                tecClusters.get(posKey).add(item);
            }

            for (Map.Entry<String, ArrayList<MapItem>> e : tecClusters.entrySet()) {
                if(e.getValue().size() > 1){
                    spreadOverlappingItems(e.getValue(), 1);
                }
            }
        }
    }

    public final void spreadOverlappingItems(ArrayList<MapItem> items, int layerId){
        // Moves every item of a group onto a spiral around the shared position, with radius
        // growing linearly with angle, and draws a line from that position to each moved item.
        LatLng center = items.get(0).position;

        int i = 1;

        int firstItemIndex;

        // The number of steps always equals the group size; when the start moves, this end moves
        // by the same amount.
        int finalIndex = items.size() + 1;

        String posKey = String.valueOf(items.get(0).position.latitude) +
                String.valueOf(items.get(0).position.longitude);

        /* CONTINUE THE SPIRAL AFTER THE ITEMS OF THE OTHER LAYER AT THE SAME POSITION */

        if(layerId == 0){
            // When the other layer already has items at this key, its count offsets the start; for
            // two devices and three sellers at one spot, devices take steps 1 to 2 and sellers
            // steps 3 to 5, so they land further out.
            if (!tecClusters.containsKey(posKey)) {
                firstItemIndex = 1;
            } else {
                firstItemIndex = tecClusters.get(posKey).size() + 1;
                finalIndex += tecClusters.get(posKey).size();
            }
        } else {
            if (!sellerClusters.containsKey(posKey)) {
                firstItemIndex = 1;
            } else {
                firstItemIndex = sellerClusters.get(posKey).size() + 1;
                finalIndex += sellerClusters.get(posKey).size();
            }
        }

        for(int step = firstItemIndex; step < finalIndex; step++) {
            // The angle grows by 0.8 radians per step and the radius by 0.00001 degrees per radian
            // plus 0.000001; step 1 gives t 0.8 and r 0.000009, an offset of about 0.0000063
            // latitude and 0.0000065 longitude.
            double t = (double) step * 0.8;
            double r = 0.00001 * t + 0.000001;

            double x = Math.cos(t) * r;
            double y = Math.sin(t) * r;

            // i indexes the items from 0 even when step starts higher; latitude takes the cosine
            // part and longitude the sine part, and the first item is moved as well.
            double origX = items.get(i - 1).position.latitude + x;
            double origY = items.get(i - 1).position.longitude + y;

            items.get(i - 1).position = new LatLng(origX, origY);

            /* LINK THE MOVED ITEM TO THE SHARED POSITION */

            e.c.a.b.f.i.h_2 lineOptions = new e.c.a.b.f.i.h_2();
            LatLng[] linePoints = {center, new LatLng(origX, origY)};
            lineOptions.e.addAll(Arrays.asList(linePoints));
            lineOptions.f = 1.0F;
            lineOptions.g = -16777216;
            lineOptions.i = false;

            e.c.a.b.f.i.g_2 line;
            try {
                line = new e.c.a.b.f.i.g_2(googleMap.a.k0(lineOptions));
            } catch (RemoteException ex) {
                throw new e.c.a.b.f.i.i_2(ex);
            }

            if (layerId == 0) {
                // Keyed by the moved position string, which is what MapItemRenderer builds from
                // the item, so the renderer finds the line; onClick removes these lines when the
                // layer is switched off.
                sellerMarkers.put(String.valueOf(origX) + String.valueOf(origY), line);
            } else {
                tecMarkers.put(String.valueOf(origX) + String.valueOf(origY), line);
            }

            i++;
        }
    }

    public final void clearLayer(int layerId) {
        // Removes one layer's items from the cluster manager one at a time; 0 means sellers,
        // anything else devices, and the caller empties the lists afterwards.
        if (layerId == 0) {
            for (MapItem item : sellerItems) {
                clusterManager.f(item);
            }
        } else {
            for (MapItem item : tecItems) {
                clusterManager.f(item);
            }
        }
    }

    public final void setButtonActivated(int layerId) {
        // 0 seller, 1 device, 2 heatmap; any other value does nothing. This only switches a button
        // on, and onClick switches them off.
        switch (layerId) {
            case 0: {
                sellerButton.setActivated(true);

                break;
            }

            case 1: {
                deviceButton.setActivated(true);

                break;
            }

            case 2: {
                heatmapButton.setActivated(true);

                break;
            }

            default: {

            }
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        // Applies a saved Bundle only while visible with the map present; keys that are missing
        // read as false, and an absent camera position falls back to the map's current one. When
        // hidden, the Bundle is kept and the work deferred.
        if(getUserVisibleHint()) {
            if (googleMap != null) {
                if (savedInstanceState.getBoolean("mSellerButtonActivated"))
                    sellerButton.setActivated(true);

                if (savedInstanceState.getBoolean("mDeviceButtonActivated"))
                    deviceButton.setActivated(true);

                if (savedInstanceState.getBoolean("mHeatMapButtonActivated"))
                    heatmapButton.setActivated(true);

                cameraPosition = (CameraPosition) savedInstanceState.getParcelable("cameraPosition");

                if (cameraPosition == null) {
                    cameraPosition = googleMap.a();
                }
            }

            // focusOnSelection then reloads every layer activated above, and it does nothing when
            // the map is still missing.
            focusOnSelection();
        } else {
            savedState = savedInstanceState;

            pendingVisibilityUpdate = true;
        }
    }

    public final void focusOnSelection() {
        // Reloads the active layers for the parent's current entity. Each active button is
        // deactivated and clicked, so onClick takes its load branch with the new storeId and
        // selection; the enable calls first undo a layer disabled for an earlier entity type.
        if(googleMap != null) {
            sellerButton.setEnabled(true);
            deviceButton.setEnabled(true);

            // The parent's entity type picks the selection object, the storeId source and which
            // layers may be reloaded.
            switch (EntityTypes.fromCode(((ManagementFragment) getParentFragment()).getEntityType())) {
                case STORE: {
                    selectedEntity = (Entity)((ManagementFragment)getParentFragment()).currentEntity;

                    // For a store the entity itself is the store.
                    storeId = selectedEntity.getEntityId();

                    if (sellerButton.isActivated()) {
                        sellerButton.setActivated(false);
                        sellerButton.performClick();
                    }

                    if (deviceButton.isActivated()) {
                        deviceButton.setActivated(false);
                        deviceButton.performClick();
                    }

                    break;
                }

                case ASSISTANT_SELLER:
                case SUPERVISOR_SELLER: {
                    selectedEntity = (Entity)((ManagementFragment)getParentFragment()).currentEntity;

                    // For sellers the store is the entity's parent, and the device layer is
                    // unavailable.
                    storeId = selectedEntity.getSireEntityParentId();

                    deviceButton.setEnabled(false);

                    if (sellerButton.isActivated()) {
                        sellerButton.setActivated(false);
                        sellerButton.performClick();
                    }

                    break;
                }

                case TEC: {
                    selectedTec = (Tec)((ManagementFragment)getParentFragment()).currentEntity;

                    // TEC works from selectedTec instead of selectedEntity, and the seller
                    // layer is unavailable.
                    storeId = selectedTec.getSireEntityParentId();

                    sellerButton.setEnabled(false);

                    if (deviceButton.isActivated()) {
                        deviceButton.setActivated(false);
                        deviceButton.performClick();
                    }

                    break;
                }

                default: {
                    // Other types, AGENT among them, leave storeId unchanged and reload both the
                    // seller and device layers.
                    selectedEntity = (Entity)((ManagementFragment)getParentFragment()).currentEntity;

                    if (sellerButton.isActivated()) {
                        sellerButton.setActivated(false);
                        sellerButton.performClick();
                    }

                    if (deviceButton.isActivated()) {
                        deviceButton.setActivated(false);
                        deviceButton.performClick();
                    }

                    break;
                }
            }

            // The heatmap is reloaded for every entity type, since its data is not filtered by
            // entity.
            if (heatmapButton.isActivated()) {
                heatmapButton.setActivated(false);
                heatmapButton.performClick();
            }

            // cameraPosition is set by d() before the first call here; a cache hit in the clicks
            // above has already replaced it with the newly fitted view.
            googleMap.c(c.a.a.b.g.j.I(
                    cameraPosition.target, cameraPosition.zoom));
        }
    }

    /**
     * Fetches a street address for one MapItem from the geocode URL in AppSettings and stores it
     * in the item's address, behind a loading dialog whose CancelClickListener receives this task.
     */
    public class AddressLookupTask extends AsyncTask<MapItem, Void, Void> {

        /**
         * Checked only before each pass of the request loop, so a request already sent still
         * completes and writes its result.
         */
        public boolean cancelled = false;
        public final MapManagementFragment map = MapManagementFragment.this;

        @Override
        public void onPreExecute() {
            // Reuses an already open dialog rather than stacking a second one on top of it.
            if (dialog == null || !dialog.isShowing()) {
                showDialog(new CancelClickListener(this),
                        getResources().getString(R.string.maps_get_address_feedback_title_str));

                dialog.show();
            }
        }

        @Override
        public void onPostExecute(Void result) {
            // On completion the camera shifts up to make room for the info window, then
            // heatmapMarker.e() is called, so heatmapMarker must have been set by the info window
            // builder.
            dismissDialog();

            shiftCameraUp(MapManagementFragment.this);

            heatmapMarker.e();
        }

        @Override
        public Void doInBackground(MapItem... items) {

            // Runs at most one pass, since each pass ends by setting addressRequestDone; if that
            // flag is already true on entry, no request is made and the address stays unchanged.
            while (!cancelled && !addressRequestDone) {

                // Only items[0] is used, and any further items are ignored; its latitude and
                // longitude form the latlng query value.
                org.apache.http.client.methods.HttpGet request = new org.apache.http.client.methods.HttpGet(
                        AppSettings.get("maps.geocode.url") + "?latlng=" +
                        items[0].position.latitude + "," + items[0].position.longitude + "&sensor=false");

                org.apache.http.impl.client.CloseableHttpClient client = new org.apache.http.impl.client.DefaultHttpClient();

                StringBuilder builder = new StringBuilder();

                // A failed read leaves builder empty; parsing then fails, and the item's address
                // is set to maps_address_not_found.
                BufferedReader br = null;
                try {
                    InputStream stream = client.execute(request).getEntity().getContent();

                    InputStreamReader is = new InputStreamReader(stream, "UTF-8");

                    // read it with BufferedReader
                    br = new BufferedReader(is, 8192);

                    String line;

                    while ((line = br.readLine()) != null) {
                        builder.append(line);
                    }
                } catch (org.apache.http.client.ClientProtocolException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    // The reader and client are closed even when the read failed; a failure while
                    // closing is only logged.
                    try {
                        if (br != null) {
                            br.close();
                        }
                        client.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                try {
                    JSONObject jsonObject = new JSONObject(builder.toString());

                    // Only status OK reads the first result's formatted_address; an OK reply with
                    // an empty results array throws JSONException in getJSONObject(0) and ends in
                    // the catch below.
                    if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                        JSONArray resultsArray = (JSONArray) jsonObject.get("results");
                        JSONObject zeroResult = resultsArray.getJSONObject(0);
                        String address = zeroResult.getString("formatted_address");

                        items[0].address = address;
                    } else {
                        items[0].address = getResources().getString(R.string.maps_address_not_found);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    items[0].address = getResources().getString(R.string.maps_address_not_found);
                }

                addressRequestDone = true;
            }

            return null;
        }
    }

    public static void shiftCameraUp(MapManagementFragment mapManagementFragment) {
        /* SHIFT CAMERA AND INFO WINDOW UP AFTER INFO WINDOW EXPANDS AFTER ADDRESS IS AVAILABLE */

        e.c.a.b.f.e_2 projection = mapManagementFragment.googleMap.b();

        LatLng markerLatLng = new LatLng(
                mapManagementFragment.heatmapMarker.a().latitude,
                mapManagementFragment.heatmapMarker.a().longitude);

        Point markerScreenPosition;

        try {
            // The marker's position becomes a screen Point through the projection; screen y grows
            // downward on Android, hence the subtraction of 100 for "above".
            markerScreenPosition = (Point) e.c.a.b.c.d_2.T0(
                    projection.a.U(markerLatLng));
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        markerScreenPosition.set(markerScreenPosition.x, markerScreenPosition.y - 100);

        e.c.a.b.f.b_2 map = mapManagementFragment.googleMap;
        e.c.a.b.f.e_2 mapProjection = map.b();

        LatLng aboveMarkerLatLng;

        try {
            // The shifted point is turned back into a LatLng through a fresh projection of the
            // same map.
            aboveMarkerLatLng = mapProjection.a.Z(new e.c.a.b.c.d_2<>(markerScreenPosition));
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        e.c.a.b.c.b_2 cameraUpdate;

        try {
            cameraUpdate = c.a.a.b.g.j.H0()
                    .R(aboveMarkerLatLng);

            // A null update fails fast with NullPointerException before anything reaches the map.
            if (cameraUpdate == null) {
                throw new NullPointerException("null reference");
            }
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }

        try {
            map.a.X(cameraUpdate);
        } catch (RemoteException ex) {
            throw new e.c.a.b.f.i.i_2(ex);
        }
    }

    /**
     * One map point for the cluster manager. Type 0 makes a seller with the seller pin and title;
     * any other value makes a device that also keeps serial and IMEI. The title later tells the
     * renderer the kind, and position changes when the item is spread.
     */
    public class MapItem implements e.c.d.a.a.b_2 {
        public LatLng position;
        public int iconResource;
        public String title;

        public Long id;
        public Long agentId;
        public Long storeId;

        public Date lastLocationDate;
        public String tecSerial;
        public String tecImei;

        /**
         * Empty until AddressLookupTask fills it; the info window builder only builds a window
         * once it is non-empty.
         */
        public String address = "";
        public String name;

        /**
         * Toggled by the info window builder: set when a window is built and cleared by the next
         * call that returns null.
         */
        public boolean addressRequested = false;

        public MapItem(double latitude, double longitude, int type,
                       Long id, String name, Long agentId, Long storeId,
                       Date lastLocationDate, String tecSerial, String tecImei, String tecMsisdn) {
            position = new LatLng(latitude, longitude);

            if (type == 0) {
                iconResource = R.drawable.mapas_pin_seller;
                title = getResources().getString(R.string.label_seller);

            } else {
                iconResource = R.drawable.mapas_pin_tec;
                title = getResources().getString(R.string.tecTitleStr);

                this.tecSerial = tecSerial;
                this.tecImei = tecImei;
            }

            this.id = id;
            this.name = name;

            this.agentId = agentId;
            this.storeId = storeId;

            this.lastLocationDate = lastLocationDate;
        }

        @Override
        public LatLng d() {
            // Returns the current position, which is the spread one for items moved by
            // spreadOverlappingItems.
            return position;
        }

        @Nullable
        @Override
        public String getTitle() {
            return null;
        }

        @Nullable
        @Override
        public String h() {
            return null;
        }

    }

    public final void addTecItem(final TecLastLocation location) {

        // Devices carry id -1 and an empty name; serial and IMEI feed the device rows of the info
        // window.
        MapItem item = new MapItem(location.getLat(), location.getLng(), 1,
                -1L, "", location.getAgentId(), location.getStoreId(), location.getLastLocationDate(),
                location.getSerial(), location.getImei(), location.getMsisdn());

        tecItems.add(item);
    }

    public final void addSellerItem(final SellerLastLocation location) {
        // Sellers keep their id and name, with empty strings for the device-only fields.
        MapItem item = new MapItem(location.getLat(), location.getLng(), 0,
                location.getId(), location.getName(), location.getAgentId(), location.getStoreId(),
                location.getLastLocationDate(), "", "", "");

        sellerItems.add(item);
    }

    /**
     * Draws items and clusters with custom icons, calls a() with true on an item's connector line
     * when the item is drawn alone and with false when it is inside a cluster, and builds the info
     * window.
     */
    public class MapItemRenderer extends e.c.d.a.a.e.b_2 implements e.c.a.b.f.b_2.c_2 {

        public final e.c.a.b.f.b_2 map;
        public final e.c.d.a.a.c_2<MapItem> clusterManager;

        /**
         * Starts at 0.0F; f() compares it with DEFAULT_ZOOM.
         */
        public float zoomThreshold;

        public MapItemRenderer(Activity context, e.c.a.b.f.b_2 map, e.c.d.a.a.c_2<MapItem> clusterManager) {
            super(context, map, clusterManager);

            this.map = map;
            this.clusterManager = clusterManager;

            // The adapter placed on clusterManager.b.f returns null from a() and builds the whole
            // info window in e().
            this.clusterManager.b.f = new e.c.a.b.f.b_2.a() {

                @Override
                public View a(e.c.a.b.f.i.d_2 marker) {
                    return null;
                }

                @Override
                public View e(e.c.a.b.f.i.d_2 marker) {
                    // Looks up selectedItem in the renderer's k_2.a map and stores the result for
                    // AddressLookupTask and shiftCameraUp.
                    heatmapMarker = MapItemRenderer.this.k_2.a.get(selectedItem);

                    lastSelectedItem = selectedItem;

                    // A window is built only when an item is selected, no window is pending for
                    // it, its address is non-empty, and it is not the canceled text unless the
                    // lookup finished; an item with an empty address gets null and its flag reset.
                    if (lastSelectedItem != null
                            && !lastSelectedItem.addressRequested
                            && !lastSelectedItem.address.equalsIgnoreCase("")
                            && (!selectedItem.address.equalsIgnoreCase(getResources()
                                    .getString(R.string.maps_address_request_canceled))
                                    || addressRequestDone)) {

                        // Marks the window as built; the next call for the same item takes the
                        // else branch, clears the flag and returns null.
                        selectedItem.addressRequested = true;

                        /* DEFINE COMPONENTS STYLE */

                        View view = getActivity().getLayoutInflater().inflate(R.layout.info_window_layout, null);
                        view.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                        // Row 0 holds the title; rows 1 to 7 pair a label in column 0 with a value
                        // in column 1.
                        final TextView[][] textViews =
                                new TextView[8][2];

                        /* TITLE */

                        textViews[0][0] = view.findViewById(R.id.infoWindowTitle);

                        textViews[0][0].setText(selectedItem.title);

                        textViews[0][0].setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.g_conta_agente, 0, 0, 0);

                        /* LABEL COLUMN */

                        textViews[1][0] = view.findViewById(R.id.InfoWindowFirstTitle);
                        textViews[2][0] = view.findViewById(R.id.InfoWindowSecondTitle);
                        textViews[3][0] = view.findViewById(R.id.InfoWindowThirdTitle);
                        textViews[4][0] = view.findViewById(R.id.InfoWindowFourthTitle);
                        textViews[5][0] = view.findViewById(R.id.InfoWindowFifthTitle);
                        textViews[6][0] = view.findViewById(R.id.InfoWindowSixthTitle);
                        textViews[7][0] = view.findViewById(R.id.InfoWindowSeventhTitle);

                        /* DESCRIPTION COLUMN */

                        textViews[1][1] = view.findViewById(R.id.InfoWindowFirstDescription);
                        textViews[2][1] = view.findViewById(R.id.InfoWindowSecondDescription);
                        textViews[3][1] = view.findViewById(R.id.InfoWindowThirdDescription);
                        textViews[4][1] = view.findViewById(R.id.InfoWindowFourthDescription);
                        textViews[5][1] = view.findViewById(R.id.InfoWindowFifthDescription);
                        textViews[6][1] = view.findViewById(R.id.InfoWindowSixthDescription);
                        textViews[7][1] = view.findViewById(R.id.InfoWindowSeventhDescription);

                        /* FILL THE INFO WINDOW FOR A SELLER OR A DEVICE */

                        if (selectedItem.title.equalsIgnoreCase(
                                getResources().getString(R.string.label_seller))) {
                            textViews[1][0].setText(getResources().getString(R.string.identifier_label));
                            textViews[2][0].setText(getResources().getString(R.string.label_seller_name));
                            textViews[3][0].setText(getResources().getString(R.string.label_agente));
                            textViews[4][0].setText(getResources().getString(R.string.label_store));
                            textViews[5][0].setText(getResources().getString(R.string.label_date));
                            textViews[6][0].setVisibility(View.VISIBLE);
                            textViews[6][0].setText(getResources().getString(R.string.label_store_address));

                            textViews[1][1].setText(String.valueOf(selectedItem.id));
                            textViews[2][1].setText(selectedItem.name);
                            textViews[3][1].setText(String.valueOf(selectedItem.agentId));
                            textViews[4][1].setText(String.valueOf(selectedItem.storeId));
                            // lastLocationDate must be non-null, or format throws
                            // NullPointerException; the SimpleDateFormat uses the default locale.
                            textViews[5][1].setText(new SimpleDateFormat(
                                    "MM/dd/yyyy HH:mm:ss").format(selectedItem.lastLocationDate));
                            textViews[6][1].setVisibility(View.VISIBLE);
                            textViews[6][1].setText(selectedItem.address);
                        } else {
                            textViews[1][0].setText(getResources().getString(R.string.terminal_serial_number_label));
                            textViews[2][0].setText(getResources().getString(R.string.terminal_imei_label));
                            textViews[3][0].setText(getResources().getString(R.string.label_agente));
                            textViews[4][0].setText(getResources().getString(R.string.label_store));
                            textViews[5][0].setText(getResources().getString(R.string.label_date));
                            textViews[6][0].setVisibility(View.VISIBLE);
                            textViews[6][0].setText(getResources().getString(R.string.label_store_address));

                            textViews[1][1].setText(selectedItem.tecSerial);
                            textViews[2][1].setText(selectedItem.tecImei);
                            textViews[3][1].setText(String.valueOf(selectedItem.agentId));
                            textViews[4][1].setText(String.valueOf(selectedItem.storeId));
                            textViews[5][1].setText(new SimpleDateFormat(
                                    "MM/dd/yyyy HH:mm:ss").format(selectedItem.lastLocationDate));
                            textViews[6][1].setVisibility(View.VISIBLE);
                            textViews[6][1].setText(selectedItem.address);
                        }
                        return view;
                    } else {
                        if (selectedItem != null) {
                            selectedItem.addressRequested = false;
                        }

                        return null;
                    }
                }
            };
        }

        @Override
        public void d(e.c.d.a.a.b_2 item, e.c.a.b.f.i.e_2 markerOptions) {
            MapItem mi = (MapItem) item;

            int iconResource = mi.iconResource;
            e.c.a.b.f.i.a icon;
            try {
                e.c.a.b.e.d.l descriptorFactory = c.a.a.b.g.j.g;
                e.c.a.b.b.m.m.i(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
                e.c.a.b.c.b_2 iconWrapper = descriptorFactory.a(iconResource);
                icon = new e.c.a.b.f.i.a(iconWrapper);
            } catch (RemoteException ex) {
                throw new e.c.a.b.f.i.i_2(ex);
            }

            markerOptions.h = icon;

            String pos = String.valueOf(mi.position.latitude
            ) + String.valueOf(mi.position.longitude
            );

            if (mi.title.equalsIgnoreCase(
                    getResources().getString(R.string.label_seller))) {
                if (!sellerMarkers.containsKey(pos)) {
                    return;
                } else {
                    sellerMarkers.get(pos).a(true);
                }
            } else {
                if (!tecMarkers.containsKey(pos)) {
                    return;
                } else {
                    tecMarkers.get(pos).a(true);
                }
            }
        }

        @Override
        public void e(e.c.d.a.a.a cluster, e.c.a.b.f.i.e_2 markerOptions) {
            markerOptions.h = b(cluster);

            for (MapItem item : (Collection<MapItem>) cluster.getItems()) {
                String pos = String.valueOf(item.position.latitude) +
                        String.valueOf(item.position.longitude);

                if (item.title.equalsIgnoreCase(
                        getResources().getString(R.string.label_seller))) {
                    if (!sellerMarkers.containsKey(pos)) {
                        continue;
                    } else {
                        sellerMarkers.get(pos).a(false);
                    }
                } else {
                    if (!tecMarkers.containsKey(pos)) {
                        continue;
                    } else {
                        tecMarkers.get(pos).a(false);
                    }
                }
            }

            if (selectedEntity.getEntityType() == EntityTypes.AGENT) {
                markerOptions.f = getResources().getString(R.string.label_agente) + " " +
                        selectedEntity.getEntityId();
            } else if (selectedEntity.getEntityType() == EntityTypes.STORE) {
                markerOptions.f = getResources().getString(R.string.label_agente) +
                        " " + agentId + " " + getResources().getString(R.string.label_store) +
                        " " + selectedEntity.getEntityId();
            }
        }

        @Override
        public boolean f(e.c.d.a.a.a cluster) {
            // For example, with zoomThreshold 0 and DEFAULT_ZOOM 21, any group of two or more
            // items returns true, and a single item never does.
            return (zoomThreshold < DEFAULT_ZOOM
                    && cluster.getSize() > 1);
        }
    }
}
