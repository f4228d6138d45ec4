/*
 * RecyclerView adapter that shows a mixed list of ListItem entries as header rows and image rows,
 * and reports row taps by position. Each item's getViewType picks the layout: type 1 inflates a
 * header row bound to a HeaderItem's text, and type 0 inflates an image row bound to an
 * ImageItem's fields. Both view holders send clicks to the same ItemClickListener with the adapter
 * position, so the caller decides what a tap on either kind of row means. The list is held by
 * reference, so changes to it show only after the caller notifies the adapter.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevio.sciencekoguide.R;

import java.util.ArrayList;

// Adapter that gets to pass content
public class  ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<ListItem> itemList;
    public final ItemClickListener listener;

    public ItemAdapter(ArrayList<ListItem> itemList, ItemClickListener listener){
        this.itemList = itemList;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so an item that returns anything other than
        // 0 or 1 makes onCreateViewHolder throw.
        return itemList.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        switch (viewType){
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_header,
                        viewGroup, false);
                return new HeaderViewHolder(view, listener);
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_item,
                        viewGroup, false);
                return new ItemViewHolder(view, listener);
        }
        throw new RuntimeException("there is no type that matches the type " +
                viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HeaderViewHolder) {
            // This cast depends on the view type: header holders are created only for type 1,
            // which HeaderItem returns. Any other ListItem returning 1 would fail here with a
            // ClassCastException.
            HeaderItem header = (HeaderItem) itemList.get(i);
            HeaderViewHolder h = (HeaderViewHolder) viewHolder;
            h.headerText.setText(header.text);
        } else if (viewHolder instanceof ItemViewHolder) {
            ImageItem item = (ImageItem) itemList.get(i);
            ItemViewHolder iv = (ItemViewHolder) viewHolder;
            iv.icon.setImageResource(item.imageRes);
            iv.title.setText(item.title);
            iv.subtitle.setText(item.subtitle);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView title, subtitle;
        public ImageView icon;
        public ItemClickListener listener;

        public ItemViewHolder(View view, ItemClickListener listener) {
            super(view);

            subtitle = view.findViewById(R.id.main);
            title = view.findViewById(R.id.forground);
            icon = view.findViewById(R.id.backbround);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when a tap arrives while
            // the row is being removed, and the listener receives that value unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView headerText;
        public ItemClickListener listener;

        public HeaderViewHolder(View view, ItemClickListener listener) {
            super(view);
            headerText = view.findViewById(R.id.htv);
            this.listener = listener;
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
