/*
 * Supplies a ViewPager with one stretched ImageView per drawable in a fixed four-image array,
 * creating each page when asked and detaching it when the pager drops it.
 */
package ro.gartezo.abl.plugs;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AdaptorSliderCurrent extends PagerAdapter {

    Context mContext;
    /**
     * Page order follows this array, and getCount and instantiateItem both index it, so positions
     * 0 to 3 map to these entries in turn.
     */
    private int[] sliderImagesId = new int[]{
            R.drawable.current16, R.drawable.current32, R.drawable.current63, R.drawable.current125
    };

    AdaptorSliderCurrent(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return sliderImagesId.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(sliderImagesId[position]);
        container.addView(imageView, 0);
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

}
