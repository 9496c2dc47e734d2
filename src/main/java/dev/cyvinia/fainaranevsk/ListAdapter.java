/*
 * Binds category models to rows of list_item, reusing recycled rows through a ViewHolder kept in
 * the row's tag. Each row shows the model's name and carries two values for click handling: its
 * view id is the model's sid, and its content description is the name. MainActivity passes both on
 * when a row is tapped.
 */
package dev.cyvinia.fainaranevsk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//Adapter showing the category names.
public class ListAdapter extends ArrayAdapter<Model> {
     
     //Context activity.
    private final Activity context;
     
    //Model list.
    private final List<Model> list;
 
    //ViewHolder class.
    static class ViewHolder {
        protected TextView caption;
    }
     
    public ListAdapter(Activity context, List<Model> list) {
        super(context,  R.layout.activity_main, list);
        this.context = context;
        this.list = list;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //Ui view object.
        View view = null;
         
        //If convertView is null then inflate the appropriate layout file .
        if (convertView == null) {
            LayoutInflater inflator = context.getLayoutInflater();
            view = inflator.inflate(R.layout.list_item, null);
             
            //Initializing ViewHolder class object.
            final ViewHolder viewHolder = new ViewHolder();
         
            viewHolder.caption  = (TextView) view.findViewById(R.id.listItemCaption);
             
            //Setting ViewHolder in view using setTag method.
            view.setTag(viewHolder);
            // The caption's tag is refreshed to the current model on both the new and the recycled
            // path, so it never points at the model a reused row showed before.
            viewHolder.caption.setTag(list.get(position));            
        } else {
            view = convertView;
            ((ViewHolder) view.getTag()).caption.setTag(list.get(position));          
        }
        ViewHolder holder = (ViewHolder) view.getTag();        
        holder.caption.setText(list.get(position).getName());   
		// The caption id holds the position while the row id holds sid, and both are overwritten
		// on every bind.
		holder.caption.setId(position);	
		view.setId(list.get(position).getSid());
		view.setContentDescription(list.get(position).getName());
         
          return view;
    }
}
