package com.galdetia.pocstar.common.contract;

import android.os.Bundle;

import com.baidu.mapapi.map.Marker;
import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.entity.MapMarkerEntity;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * The map page: where it was opened from (mapBiz) decides what it shows: the own position, an SOS
 * received, the members' last positions or a place to send in a chat.
 */
public interface MapFgContract {

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        public abstract void initActivityArguments(Bundle arguments);

        public abstract void loadBizData();
    }

    interface View extends IView {

        void changeMapStyle(int index);

        void refreshSosDefault(Types.Alarm alarm);

        void refreshMapDefault(List<MapMarkerEntity> mapMarkerEntityList);

        void refreshSosDetail(Types.Alarm alarm);

        void receivedSosClosed();

        void receivedSos(Types.Alarm alarm);

        Marker drawMarker(int markerType, double lat, double lon);

        void focusMapCenter(double lat, double lon);

        void focusLocation();

        void zoom(boolean isZoomIn);
    }
}
