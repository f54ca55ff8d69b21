/*
 * Adapts the caller's ChatEntity list to one TextView per row and scrolls the ListView to the
 * newest row after each change; the owner appends to the shared list and then calls
 * notifyDataSetChanged.
 */
package com.example.fmd.live.live.msg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fmd.R;

import java.util.ArrayList;

/** Room chat rows: "sender content"; notices (enter/leave) in another colour. Keeps the list at its end. */
public class ChatMsgListAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    /**
     * Held by reference, so rows the owner adds show up on the next notifyDataSetChanged.
     */
    private final ArrayList<ChatEntity> list;

    public ChatMsgListAdapter(Context context, ListView listView, ArrayList<ChatEntity> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as is, so the root of item_chat_msg must be a TextView or this
        // cast fails.
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chat_msg, parent, false));
        ChatEntity entity = list.get(position);
        text.setText(entity.getSenderName() + " " + entity.getContent());
        text.setTextColor(entity.getType() == 0 ? Color.WHITE : Color.YELLOW);
        return text;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Selecting the last index keeps the newest message in view; with an empty list the index
        // passed is -1.
        listView.setSelection(getCount() - 1);
    }
}
