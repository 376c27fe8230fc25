/*
 * Feeds a list with ten rows, each pairing girlImg[i] with girlName[i]. getCount uses girlImg's
 * length while getView indexes girlName at the same position, so the arrays must stay the same
 * length; a shorter girlName would throw ArrayIndexOutOfBoundsException. getItem returns the bare
 * position.
 */
package welnozo.nightcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class GirlAdapter  extends BaseAdapter {

    public Context context;
//array of information
    public int[] girlImg={R.drawable.pic1, R.drawable.pic2,R.drawable.pic3, R.drawable.pic4,R.drawable.pic5, R.drawable.pic6,R.drawable.pic7, R.drawable.pic8,R.drawable.pic9, R.drawable.pic10};
    public String [] girlName={"Ayan", "layena","Tofika","Salin","Leasa", "Beans", "Freya","Decona","Erony", "Jeslly"};
    // Constructor
    public GirlAdapter(Context context)
    {
        this.context = context;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return girlImg.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so scrolling rebuilds
        // each visible row.
        View view=layoutInflater.inflate(R.layout.girl_list_design,null);
        TextView textView= view.findViewById(R.id.textview_listview);
        ImageView imageView= view.findViewById(R.id.image_view_listview);
        imageView.setImageResource(girlImg[position]);
        textView.setText(girlName[position]);
        return view;
    }
}
