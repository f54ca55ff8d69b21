/*
 * Binds group records into rows that show the user's name and avatar, how many more members the
 * group needs, and a live countdown to the group's end time. When a bound row has time left, it
 * starts a CountDownTimer on its holder. The timer is also registered in countDownCounters so
 * cancelAllTimers can stop all of them when the owning dialog closes. A row's join button reports
 * the row position to the DialogRvListener.
 */
package com.example.fmd.shop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.fmd.R;
import com.example.fmd.shop.model.GroupCurrentBean;
import com.example.fmd.util.TimeUtils;
import com.example.fmd.widget.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.DialogViewHolder> {
    private Context context;
    /**
     * Shown as given. It must be non-null, since getItemCount reads its size.
     */
    private List<GroupCurrentBean.CurrentGroupRecordsBean> currentGroupRecordsBeanList;
    private DialogRvListener dialogRvListener;
    /**
     * Timers are keyed by the hash code of each row's end-time TextView, so rebinding a recycled
     * row overwrites its earlier entry instead of adding a new one.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    DialogAdapter(Context context, List<GroupCurrentBean.CurrentGroupRecordsBean> currentGroupRecordsBeanList, DialogRvListener dialogRvListener) {
        this.context = context;
        this.currentGroupRecordsBeanList = currentGroupRecordsBeanList;
        this.dialogRvListener = dialogRvListener;
        countDownCounters = new SparseArray<>();
    }

    /**
     * Cancels every registered timer but leaves them in the map, so the adapter can still bind
     * rows and start new timers afterwards.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownCounters.size());
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog, parent, false);
        return new DialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DialogViewHolder holder, final int position) {
        holder.tvUserName.setText(currentGroupRecordsBeanList.get(position).getNickname());
        // The needed count is the minimum minus the current members: a minimum of 5 with 3 joined
        // shows 2. It is wrapped in a red font tag that Html.fromHtml renders. The result is not
        // clamped, so a group over its minimum shows a negative number.
        String membersNeeded = "还差 <font color=\"#E60012\">" + ( currentGroupRecordsBeanList.get(position).getMinGroupMemberCount() - currentGroupRecordsBeanList.get(position).getGroupMemberCount()) + "</font>人成团";
        holder.groupLaseNum.setText(Html.fromHtml(membersNeeded));
        holder.goFight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the listener receives the index
                // this row was bound with.
                dialogRvListener.onItemClick(position);
            }
        });
        // The avatar loads with 10 px rounded corners, no animation, and the default head image if
        // loading fails.
        RequestOptions requestOptions = new RequestOptions().dontAnimate().transform(new RoundedCorners(10)).error(R.mipmap.defaul_head_img);
        Glide.with(context).load(currentGroupRecordsBeanList.get(position).getUserHeadImage()).apply(requestOptions).into(holder.tvGroupHead);
        // A recycled holder may still be running the timer from its previous row. Cancelling it
        // keeps two timers from writing to the same TextView.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        SimpleDateFormat endTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The end-time string is read as wall-clock time in GMT+8, whatever the device's time
        // zone.
        endTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long millisLeft = 0;
        try {
            // If parsing fails, millisLeft stays 0 and the row shows the zero countdown.
            millisLeft = endTimeFormat.parse(currentGroupRecordsBeanList.get(position).getGroupEndTime()).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, an end time 90 seconds ahead gives about 90000 ms, and the timer ticks
        // every 1000 ms until it clears the label on finish. End times that are past or fail to
        // parse show the fixed zero label and start no timer.
        if (millisLeft > 0) {
            holder.countDownTimer = new CountDownTimer(millisLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.groupEndTime.setText("剩余" + TimeUtils.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    holder.groupEndTime.setText("");
                }
            }.start();
            countDownCounters.put(holder.groupEndTime.hashCode(), holder.countDownTimer);
        } else {
            holder.groupEndTime.setText("剩余00:00:00");
        }
    }

    @Override
    public int getItemCount() {
        return currentGroupRecordsBeanList.size();
    }

    class DialogViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserName;
        TextView goFight;
        CircleImageView tvGroupHead;
        TextView groupLaseNum;
        TextView groupEndTime;
        /**
         * Holds the timer currently driving this row's end-time label, so the next bind can cancel
         * it.
         */
        public CountDownTimer countDownTimer;

        DialogViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_uesr_name);
            goFight = itemView.findViewById(R.id.go_fight);
            tvGroupHead = itemView.findViewById(R.id.tv_group_head);
            groupLaseNum = itemView.findViewById(R.id.group_lase_num);
            groupEndTime = itemView.findViewById(R.id.group_end_time);
        }
    }
}
