/*
 * Supplies a list or grid with one image per entry of countryImg, four in all, each row inflated
 * from country_girl_list_design. getItem and getItemId both return the position itself, so callers
 * get an index rather than a drawable id.
 */
package welnozo.nightcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CountryAdapter extends BaseAdapter {
     public  Context context;

    // Keep all Images in array
    public int[] countryImg={R.drawable.girl_canadian,R.drawable.girl_american,R.drawable.girl_japanese,R.drawable.girl_russian};
    // Constructor
    public CountryAdapter(Context c){
        context = c;

    }
    @Override
    public int getCount() {
        return countryImg.length;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row with no parent and ignores convertView, so the row's root
        // layout params are not resolved against the list at inflate time.
        View view=layoutInflater.inflate(R.layout.country_girl_list_design,null,false);
        ImageView imageView= view.findViewById(R.id.image_view_grid);
        imageView.setImageResource(countryImg[position]);

        return view;
    }

}
