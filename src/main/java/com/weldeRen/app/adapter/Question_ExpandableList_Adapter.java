/*
 * Drives an expandable FAQ list where each question group has exactly one child holding its
 * answer. The adapter keeps its own expanded map keyed by group position, flipped through
 * setIndicatorState, and getGroupView reads that map to rotate the arrow. The caller must call
 * setIndicatorState on each group click with the state before the click, or the arrows drift from
 * the real expansion. Children are text only and cannot be selected.
 */
package com.weldeRen.app.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeRen.app.R;
import com.weldeRen.app.net.entity.ResponseBody.QuestionResponse;

import java.util.List;

/**
 * 常见问题：每组是一个问题，展开后是它的回答（一个子项）。
 * 组右侧的箭头随展开状态转向。
 */
public class Question_ExpandableList_Adapter extends BaseExpandableListAdapter {
    private Context context;
    private List<QuestionResponse.UserGuidesBean> list;
    /** 各组是否展开 */
    private SparseBooleanArray expanded = new SparseBooleanArray();

    public Question_ExpandableList_Adapter(List<QuestionResponse.UserGuidesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * 组被点击时调用，isExpanded 为点击前的状态：点击后状态取反。
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        // For example, clicking collapsed group 3 passes isExpanded false and stores true; the
        // redraw then turns its arrow by 180 degrees.
        expanded.put(groupPosition, !isExpanded);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, so even a group with an empty answer expands to a row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the answer itself rather than a separate bean.
        return list.get(groupPosition).getAnswer();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group; with one child per group this is always 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewholder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_group, parent, false);
            viewholder = new GroupViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow below follows the adapter's own map, not the isExpanded argument, so it only
        // changes through setIndicatorState.
        viewholder.tv_question.setText(list.get(groupPosition).getQuestion());
        // 箭头图朝下，展开时转成朝上
        viewholder.iv_indicator.setRotation(expanded.get(groupPosition) ? 180 : 0);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewholder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_child, parent, false);
            viewholder = new ChildViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ChildViewHolder) convertView.getTag();
        }
        viewholder.tv_answer.setText(list.get(groupPosition).getAnswer());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps child rows from being selected or firing child-click callbacks.
        return false;
    }

    class GroupViewHolder {
        TextView tv_question;
        ImageView iv_indicator;

        public GroupViewHolder(View view) {
            tv_question = (TextView) view.findViewById(R.id.tv_question);
            iv_indicator = (ImageView) view.findViewById(R.id.iv_indicator);
        }
    }

    class ChildViewHolder {
        TextView tv_answer;

        public ChildViewHolder(View view) {
            tv_answer = (TextView) view.findViewById(R.id.tv_answer);
        }
    }
}
