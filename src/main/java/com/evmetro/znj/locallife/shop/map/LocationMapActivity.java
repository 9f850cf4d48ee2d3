/*
 * Shows a shop's location on a Baidu map. onCreate sets zoom 16, hides the zoom controls, enables
 * the location layer and loads the marker icon. MapPresenter then passes the intent's ShopMapBean
 * to showLocation. With both coordinate strings present, a marker is placed there and the camera
 * moves to it. Otherwise a LocationClient starts, and MyLocationListener marks each device fix.
 * The lifecycle methods forward to the MapView, and onDestroy releases the client and the icon.
 */
package com.evmetro.znj.locallife.shop.map;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.DialogUtil;

public class LocationMapActivity extends BaseActivity<MapContract.Presenter> implements MapContract.View {
    /**
     * Set only from the bean's coordinates, so they stay 0.0 when those are absent; daohangClick
     * then passes 0.0, 0.0.
     */
    private double dLatitude;
    private double dLongitude;
    private LocationClient mLocationClient;
    private BitmapDescriptor bdA;
    private BaiduMap mBaiduMap;
    private String titleStr;

    MapView mMapView;
    TextView shopName;
    TextView shopAddr;
    TextView shopTell;
    ToolbarActionbar toolBar;


    Context mContext;
    MapPresenter mapPresenter;


    @Override
    protected void setContentView() {
        setContentView(R.layout.location_map_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        toolBar.setTitle(R.string.addr);
        mBaiduMap = mMapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(msu);
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        // Created before getData, because showLocation uses it for the marker.
        bdA = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_map);
        mapPresenter = new MapPresenter(this, this);
        mapPresenter.getData();
    }

    @Override
    public ShopMapBean getBundle() {
        return getIntent().getExtras().getParcelable("intent_key_store_map");
    }

    @Override
    public void showLocation(ShopMapBean shopMapBean) {
        if (shopMapBean == null) {
            return;
        }
        titleStr = shopMapBean.getShopName();
        shopName.setText(titleStr);
        shopAddr.setText(shopMapBean.getShopAddr());
        shopTell.setText(shopMapBean.getShopTell());
        String latitude = shopMapBean.getLatitude();
        String longitude = shopMapBean.getLongitude();
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // Non-numeric strings make Double.valueOf throw NumberFormatException here.
            dLatitude = Double.valueOf(latitude);
            dLongitude = Double.valueOf(longitude);
            LatLng latLng = new LatLng(dLatitude, dLongitude);
            MarkerOptions options = new MarkerOptions().position(latLng).icon(bdA)
                    .zIndex(9).draggable(true);
            mBaiduMap.addOverlay(options);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        } else {
            // Fallback when the bean has no coordinates. GPS is enabled, and bd09ll asks for fixes
            // in the map's coordinate type.
            mLocationClient = new LocationClient(mContext);
            mLocationClient.registerLocationListener(new MyLocationListener());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }

    public void daohangClick() {
        DialogUtil.showDaoHangList(LocationMapActivity.this, titleStr, dLatitude, dLongitude);
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is nulled in onDestroy, so fixes arriving after that are ignored. Each fix
            // adds another marker, and earlier ones stay.
            if (location != null && mMapView != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions options = new MarkerOptions().position(latLng).icon(bdA)
                        .zIndex(9).draggable(true);
                mBaiduMap.addOverlay(options);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and the layer disabled before the MapView is destroyed.
        // The MapView reference is then nulled so late callbacks skip, and the icon is recycled
        // last.
        mapPresenter.unSubscribe();
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = null;
        bdA.recycle();
    }

}
