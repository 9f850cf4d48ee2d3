/*
 * Shows the users the current user has shielded, one row each with avatar, name, shield time and a
 * cancel button. Data arrives through setData, which keeps the server time and adds the model's
 * users. Tapping cancel passes that row's uid to the CancelListener given at construction; this
 * adapter does not remove the row itself.
 */
package com.evmetro.znj.mine.shielduser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;

public class ShieldUserAdapter extends RecyclerArrayAdapter<ShieldUserAdapter.ViewHolder, ShieldUserBean, Void, Void> {

    private CancelListener callback;

    public ShieldUserAdapter(CancelListener callback) {
        this.callback = callback;
    }

    /**
     * Set only by setData, so rows bound before the first setData call format their time against
     * 0.
     */
    private long serverTime;

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shield_user, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * ButterKnife binds the four views from the row layout in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.avator)
        MyImageView avator;
        @BindView(R.id.shield_user_name)
        TextView shieldUserName;
        @BindView(R.id.cancel_shield)
        AwesomeTextView cancelShield;
        @BindView(R.id.shield_time)
        TextView shieldTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(ShieldUserObserveModel shieldUserObserveModel) {
        // The server time is read through intValue before it is stored in this long field.
        serverTime = shieldUserObserveModel.getServerTime().intValue();
        addAll(shieldUserObserveModel.getShieldUserBeanList());
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final ShieldUserBean bean = getItem(position);
        if (bean != null) {
            holder.avator.setImageURI(bean.getUserImg());
            holder.shieldUserName.setText(bean.getUserName());
            // The item's time is formatted together with the server time from the same response,
            // not with the device clock.
            holder.shieldTime.setText(TimeUtils.getShieldTime(serverTime, bean.getTime()));
            // A new listener is set on every bind, so a recycled row always cancels the user it
            // now shows.
            holder.cancelShield.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The final bean captured at bind time supplies the uid that the listener
                        // receives.
                        callback.cancelShield(bean.getUid());
                    }
                }
            });
        }
    }

    public interface CancelListener{
        void cancelShield(int uid);
    }
}
