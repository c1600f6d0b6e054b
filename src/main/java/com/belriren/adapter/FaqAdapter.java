/*
 * Shows FAQ question-and-answer items in a RecyclerView, each answer hidden until the row or its
 * arrow is tapped. Binding sets both texts, collapses the answer and shows the down arrow.
 * toggleAnswer then flips the answer's visibility and the arrow icon based on the answer view's
 * current state.
 */
package com.belriren.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belriren.R;
import com.belriren.models.FAQQAModel;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    List<FAQQAModel> faqs;

    public FaqAdapter(List<FAQQAModel> faqs) {
        this.faqs = faqs;
    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView questionView;
        AppCompatTextView answerView;
        AppCompatImageView arrowView;


        public FaqViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.txt_title);
            answerView = itemView.findViewById(R.id.txt_sub_title);
            arrowView = itemView.findViewById(R.id.img_arrow);
        }
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_local_faq, parent, false);

        return new FaqViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, final int position) {
        holder.questionView.setText(faqs.get(position).getQuestion());
        holder.answerView.setText(faqs.get(position).getAnswer());
        // Every bind collapses the row, because recycled holders may come back expanded. Open
        // state lives only in the view, so a row scrolled away and back is shown collapsed.
        holder.answerView.setVisibility(View.GONE);
        holder.arrowView.setImageResource(R.drawable.ic_down_float);

        // The arrow and the whole row both toggle the same holder, so either tap opens or closes
        // the answer.
        holder.arrowView.setOnClickListener((v) -> {
            toggleAnswer(holder);
        });

        holder.itemView.setOnClickListener((v) -> {
            toggleAnswer(holder);
        });
    }

    /**
     * The answer view's visibility is the only state: visible leads to collapse with the down
     * arrow, and anything else leads to expand with the up arrow.
     */
    private void toggleAnswer(final FaqViewHolder holder){

        if (holder.answerView.getVisibility()==View.VISIBLE){
            holder.arrowView.setImageResource(R.drawable.ic_down_float);
            holder.answerView.setVisibility(View.GONE);
        }

        else{
            holder.arrowView.setImageResource(R.drawable.ic_up_float);
            holder.answerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }
}
