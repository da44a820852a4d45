// Stand-in for the login SDK's list adapter of the common login problems: one text row per title.
package com.didi.unifylogin.view.adpter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.iron.R;

import java.util.List;

public class LoginProblemListAdapter extends RecyclerView.Adapter<LoginProblemListAdapter.Holder> {
    private final List<String> titles;

    public LoginProblemListAdapter(List<String> titles) {
        this.titles = titles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.login_unify_item_problem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
