package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import razerdp.widget.QuickPopup;

/**
 * Stand-in for BasePopup's QuickPopupBuilder (io.github.razerdp, not served here): builds a
 * {@link QuickPopup} from a layout and a {@link QuickPopupConfig}.
 */
public class QuickPopupBuilder {
    private final Context context;
    private int contentViewId;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        this.contentViewId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    public QuickPopup build() {
        return new QuickPopup(context, contentViewId, config);
    }

    /**
     * Builds the popup and shows it at the anchor.
     */
    public QuickPopup show(View anchor) {
        QuickPopup popup = build();
        popup.showPopupWindow(anchor);
        return popup;
    }
}
