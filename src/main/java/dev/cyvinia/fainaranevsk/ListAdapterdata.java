/*
 * Binds favorite entries to rows of list_itemdata, each holding two captions of which only one is
 * visible. Recycled rows are reused through a ViewHolder in the row's tag. The row's view id is
 * set to the entry's sid, which FavoriteActivity reads on tap. Its content description gives the
 * name when present, or else the text.
 */
package dev.cyvinia.fainaranevsk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//Adapter showing the favorite entries.
public class ListAdapterdata extends ArrayAdapter<Modeldata> {
     
     //Context activity.
    private final Activity context;
     
    //Model list.
    private final List<Modeldata> list;
 
    //ViewHolder class.
    static class ViewHolder {
    	protected TextView nameCaption;
        protected TextView textCaption;
        
    }
     
    public ListAdapterdata(Activity context, List<Modeldata> list) {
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
            view = inflator.inflate(R.layout.list_itemdata, null);
             
            //Initializing ViewHolder class object.
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.textCaption  = (TextView) view.findViewById(R.id.listItemCaption1);
            viewHolder.nameCaption  = (TextView) view.findViewById(R.id.listItemCaption);
            
          
            //Setting ViewHolder in view using setTag method.
            view.setTag(viewHolder);
            ((ViewHolder)view.getTag()).textCaption.setTag(list.get(position)); 
            viewHolder.nameCaption.setTag(list.get(position));
        } else {
            view = convertView;
            ((ViewHolder) view.getTag()).textCaption.setTag(list.get(position));  
            ((ViewHolder) view.getTag()).nameCaption.setTag(list.get(position));  
       }
        ViewHolder holder = (ViewHolder) view.getTag();   
        //Show the name caption only when the entry has a name.
        if(!list.get(position).getName().equals("") ){    
        	  holder.nameCaption.setText(list.get(position).getName());
        	 holder.nameCaption.setId(position);
        	 holder.nameCaption.setVisibility(View.VISIBLE);
        	 holder.textCaption.setVisibility(View.GONE);
        }
        else{
        	holder.nameCaption.setVisibility(View.GONE);
       	 holder.textCaption.setVisibility(View.VISIBLE);
       }
    
        // textCaption's text and id are set even when it is hidden, so both captions always hold
        // current data.
        holder.textCaption.setText(list.get(position).getText());   
		holder.textCaption.setId(position);	
		view.setId(list.get(position).getSid());
		// The text is set first and then replaced by the name when one exists. For example, name
		// "" and text "abc" gives abc, while name "Tea" gives Tea.
		view.setContentDescription(list.get(position).getText());
		if (!list.get(position).getName().equals("")) {
			view.setContentDescription(list.get(position).getName());
		}
         
          return view;
    }
}
