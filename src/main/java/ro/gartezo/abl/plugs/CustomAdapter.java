/*
 * Extends SimpleAdapter so that, beyond the normal key-to-view binding, the list_image view in
 * each row opens ProductDetail for that row's product. The row's "code" value travels in the
 * intent under the key "code", which ProductDetail reads back.
 */
package ro.gartezo.abl.plugs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomAdapter extends SimpleAdapter {
    Context context;
    ArrayList<HashMap<String, String>> arrayList;

    public CustomAdapter(Context context, ArrayList<HashMap<String, String>> arrayList, int resource, String[] from, int[] to) {
        super(context, arrayList, resource, from, to);
        this.context = context;
        // Kept so the click handler can look up the row's map; it is the same list SimpleAdapter
        // binds from, so positions line up.
        this.arrayList = arrayList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View vView = super.getView(position, convertView, parent);

        ImageView listImage = vView.findViewById(R.id.list_image);
        // A new listener is set on every bind, replacing any left on a recycled row, so the
        // captured position matches the row now shown.
        listImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ProductDetail.class);

                        intent.putExtra("code", arrayList.get(position).get("code"));

                        v.getContext().startActivity(intent);
                    }
                });
        return vView;
    }
}
