// Stand-in for the android-spinnerwheel library's (antistatic.spinnerwheel) ArrayWheelAdapter.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Supplies a wheel with one row per array element. Subclasses usually override getItem to build
 * their own row view, using inflater and getItemText.
 */
public class ArrayWheelAdapter<T> {

    protected LayoutInflater inflater;

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * Text of the element at index, or null outside the array.
     */
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    /**
     * Row view for index: a centred TextView with the item's text.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(getItemText(index));
        return textView;
    }
}
