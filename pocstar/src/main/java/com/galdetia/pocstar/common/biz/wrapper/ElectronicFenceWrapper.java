package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.event.ElectronicFenceEvent;
import com.galdetia.pocstar.common.biz.manager.TtsManager;

/**
 * Whether this terminal is outside its electronic fence: the engine keeps it in fence.over_step,
 * the platform pushes changes ({"overStep":true}).
 */
public class ElectronicFenceWrapper {

    /** Reads the fence state from the SDK and tells the screens. */
    public static void electronicFenceStatus() {
        boolean overStep = RWWrapper.getConfigBool("fence", "over_step", false, true, false);
        AccountWrapper.instance().setOverStep(overStep);
        EventBusUtil.post(new ElectronicFenceEvent(overStep));
    }

    /** A pushed fence change; leaving the fence is announced. */
    public static void receivedFenceMsg(String content) {
        boolean overStep = StringUtil.getBooleanValue(content, "overStep");
        boolean changed = overStep != AccountWrapper.instance().isOverStep();
        AccountWrapper.instance().setOverStep(overStep);
        if (changed && overStep) {
            TtsManager.playFenceTts();
        }
        EventBusUtil.post(new ElectronicFenceEvent(overStep));
    }
}
