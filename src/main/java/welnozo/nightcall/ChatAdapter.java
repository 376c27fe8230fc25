/*
 * Adapts DataModel chat lines for a list view, choosing a right or left bubble layout per line.
 * Items live in its own arrayList, which getCount, getItem and getView read, while add also hands
 * each item to the ArrayAdapter base, which by default notifies the view of the change.
 */
package welnozo.nightcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends ArrayAdapter<DataModel> {
    public List<DataModel> arrayList = new ArrayList<>();
    public ChatAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }



    @Override
    public void add(DataModel object){
        arrayList.add(object);
        super.add(object);
    }

    @Override
    public DataModel getItem(int position) {
        return arrayList.get(position);
    }
    public TextView chat_text;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int layout = 0;
        DataModel dataModel = arrayList.get(position);

        if(dataModel.rightSide){
            layout = R.layout.msg_chat_right;
        }
        else{
            layout = R.layout.msg_chat_left;
        }

        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row and ignores convertView, so a row's layout always
        // matches its line's rightSide.
        View view = layoutInflater.inflate(layout, parent, false);

         // chat_text ends up pointing at the text view of the row built most recently.
         chat_text =  view.findViewById(R.id.textview_talking);

                    chat_text.setText(dataModel.text);


        return view;
    }
}
