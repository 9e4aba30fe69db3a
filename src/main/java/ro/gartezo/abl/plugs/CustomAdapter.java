package ro.gartezo.abl.plugs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomAdapter extends SimpleAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> arrayList;

    public CustomAdapter(Context context, ArrayList<HashMap<String, String>> arrayList, Integer resource, String[] from, int[] to) {
        super(context, arrayList, resource, from, to);
        this.context = context;
        this.arrayList = arrayList;

        LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View vView = super.getView(position, convertView, parent);

        ImageView gridImg;

        gridImg = (ImageView) vView.findViewById(R.id.list_image);
        gridImg.setOnClickListener(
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
