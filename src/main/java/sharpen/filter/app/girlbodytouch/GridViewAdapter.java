/*
 * Grid adapter for the nine picture slots of one level. Each position maps to an index in
 * Utility.items and Utility.itemStates with the same per-level offset that ActivityDetails uses. A
 * slot shows its picture when its state is 1 and a lock image otherwise.
 */
package sharpen.filter.app.girlbodytouch;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridViewAdapter extends BaseAdapter {
    static class ViewHolder {
        ImageView image;
    }
    private final int level;
    private Context context;
    int imageIndex;
    /**
     * Fixed at nine slots per level, which matches the offsets of 9 and 18 used for levels 1 and
     * 2.
     */
    int count = 9;
    public GridViewAdapter(Context c, int level) {
        this.context = c;
        this.level = level;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled cell and its tagged holder when one is passed in, which saves
        // inflating the layout and looking up the view again on every scroll.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.grid_item_layout, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 4 maps to index 13 on level 1 and to index 22 on level 2; any other level uses
        // the position unchanged.
        if (level == 1) {
            imageIndex = position + 9;
        } else if (level == 2) {
            imageIndex = position + 18;
        } else {
            imageIndex = position;
        }
        // Unlocked slots set the image resource; locked ones set the background instead. Each
        // branch clears the other layer, since a recycled cell may hold it from another slot.
        if (Utility.itemStates[imageIndex] == 1) {
            holder.image.setImageResource(Utility.items[imageIndex]);
            holder.image.setBackgroundResource(0);
        } else {
            holder.image.setBackgroundResource(R.drawable.lockphoto);
            holder.image.setImageDrawable(null);
        }

        Log.e("gridimage", String.valueOf(imageIndex));

        return convertView;
    }


}
