/*
 * Holds the icon and name views of one ad cell; the name is kept to one line and marked selected,
 * so MARQUEE scrolls a long name instead of wrapping it.
 */
package sharpen.filter.app.girlbodytouch;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public ImageView appIcon;
    public TextView appName;


    public AdViewHolder(View v) {
        super(v);
        appIcon = v.findViewById(R.id.appicon);
        appName = v.findViewById(R.id.appname);
        appName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appName.setSelected(true);
        appName.setSingleLine(true);
    }
}
