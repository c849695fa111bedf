/*
 * Shows the people returned by a search for one role and lets the user narrow them by profession
 * through a drop-down of radio buttons. onCreate reads the role name, role id and start index from
 * the arguments. onViewCreated builds the drop-down from the host SearchTabActivity's role list
 * and checks the first option. Every selection, pull-to-refresh, search text or return to view
 * calls loadDoctors, whose response replaces doctorList, which the inner adapter renders row by
 * row. keyword and professionId are the request state that these triggers change before reloading.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Implements SearchCallBack so the host activity can push search text into it through onSearch.
 */
public class SearchDoctorFragment extends BaseFragment implements SearchTabActivity.SearchCallBack {
    /**
     * Set false once the first response or error arrives.
     */
    boolean firstLoad = true;

    /**
     * Backs the adapter; loadDoctors changes its contents in place, so the adapter keeps the same
     * list object.
     */
    ArrayList<SearchData.RetListEntity> doctorList = new ArrayList<>();

    TzSearchDoctorAdapter adapter;

    RecyclerViewUtil recyclerViewUtil;
    private String roleName="";
    /**
     * Stays empty when no one is logged in and is sent that way in every search.
     */
    private String userId="";
    String roleId="";
    /**
     * Tag of the checked drop-down option; it is an empty string for the first option.
     */
    String professionId="";
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searchdoctor, container, false);
    }

    @Bind(R.id.recyclerview_searchdoctor)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout_search)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.searchdoctor_tv_type)
    TextView tv_type;
    @Bind(R.id.searchdoctor_name)
    TextView nameTv;
    @Bind(R.id.searchdoctor_group_down)
    RadioGroup group;
    /**
     * Read in the empty-result branch of loadDoctors: while it is not "0", an empty result only
     * sets it to "0" without a toast, so the toast appears from the next empty result onward.
     */
    String searchIndex = "";

    /**
     * Set by onSearch and sent as the search text; it stays empty until the host reports input.
     */
    String keyword = "";
    boolean searchFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created with a Bundle
        // holding these keys.
        roleName=getArguments().getString("Role_name");
        roleId=getArguments().getString("Role_id");
        searchIndex  = getArguments().getString("index0");
        // userId is read only here, so a later login or logout is not seen until onCreate runs
        // again.
        if (CaiboApp.getInstance().isLogin()) {
            userId=CaiboApp.getInstance().getAccount().userId;
        }else{
            userId="";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TzSearchDoctorAdapter();
        // recyclerCallBack is a field set at construction, so it already holds its value when
        // passed here.
        recyclerViewUtil=new RecyclerViewUtil(recyclerCallBack,mRecyclerView,adapter,false);
        mRecyclerView.setAdapter(adapter);
        RoleData.RoleListEntity roleListEntity = null;
        // Scans the host's role list for the entry named roleName; if several match, the last one
        // wins.
        for (int i = 0; i < ((SearchTabActivity) getActivity()).getRoleList().size(); i++) {
            if (((SearchTabActivity) getActivity()).getRoleList().get(i).getRoleName().equals(roleName)){
                roleListEntity= ((SearchTabActivity) getActivity()).getRoleList().get(i);
            }
        }
        // One params object is shared by every option: full width, 30dp high, with 1px side
        // margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
        layoutParams.height=dip2px(30);
        layoutParams.setMargins(1, 0, 1, 0);
        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setText("全部"+roleListEntity.getRoleName());
        radioButton.setTag(roleListEntity.getRoleId());
        radioButton.setBackgroundResource(R.drawable.search_down_drawable);
        radioButton.setPadding(dip2px(10), 0, 0, 0);
        radioButton.setTextColor(getResources().getColorStateList(R.color.search_down_color));
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This replaces the role id tag set above, so checking this option sets professionId to an
        // empty string.
        radioButton.setTag("");
        // A divider goes in before each option, so the children alternate divider and option, and
        // options sit at odd indices.
        addDividerLine();
        group.addView(radioButton, layoutParams);
        // Profession options are added only for a non-empty profession list; otherwise the
        // drop-down holds just the first option.
        if (roleListEntity.getProList()!=null && roleListEntity.getProList().size()>0) {
            for (int i = 0; i < roleListEntity.getProList().size(); i++) {
                RadioButton radioButton2 = new RadioButton(getActivity());
                radioButton2.setText(roleListEntity.getProList().get(i).getProfessionName());
                // This tag becomes professionId when the option is checked.
                radioButton2.setTag(roleListEntity.getProList().get(i).getProfessionId());
                radioButton2.setBackgroundResource(R.drawable.search_down_drawable);
                radioButton2.setPadding(dip2px(10), 0, 0, 0);
                radioButton2.setTextColor(getResources().getColorStateList(R.color.search_down_color));
                radioButton2.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                addDividerLine();
                group.addView(radioButton2, layoutParams);
            }
        }
        // On each change, the label takes the option's text, professionId takes its tag, the
        // drop-down closes and the list reloads.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) getActivity().findViewById(checkedId);
                String radioTag = radioButton.getText().toString();
                tv_type.setText(radioTag);
                professionId=radioButton.getTag().toString();
                hideGroup();
                loadDoctors();
            }
        });

        // child 0 is the divider line, child 1 the first option
        group.check(group.getChildAt(1).getId());

        nameTv.setText(roleName);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling down reloads with the current keyword and professionId; both callbacks of
        // loadDoctors stop the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDoctors();
            }
        });
       // Runs after group.check, whose listener has already called loadDoctors once.
       loadDoctors();
    }

    /**
     * Adds a full-width view, 1px high, in the search gray colour to the group as a line between
     * options.
     */
    private void addDividerLine() {
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = 1;
        textView.setBackgroundColor(getActivity().getResources().getColor(R.color.colorSearchGray));
        group.addView(textView, layoutParams);
    }

    /**
     * Called by SearchTabActivity with the current text; hasFocus is only stored in searchFlag,
     * and the list reloads even when the text is unchanged.
     */
    @Override
    public void onSearch(boolean hasFocus, String text) {
        keyword = text;
        searchFlag = hasFocus;
        loadDoctors();
    }
   /**
    * Shows a loading dialog, then passes the searchDoctors request with userId, keyword, roleId,
    * professionId and a location string to bindObservable, along with a success action and an
    * ErrorAction.
    */
   public void loadDoctors(){
       showDialog("加载中...");
       // The location is the saved longitude and latitude joined by an underscore; stored values
       // 116.4 and 39.9 give "116.4_39.9".
       bindObservable(appClient.searchDoctors(userId,keyword, roleId, professionId,CaiboSetting.getString(getActivity(), "LONGTITUDE")+"_"+CaiboSetting.getString(getActivity(), "LATITUDE")), new Action1() {

           @Override
           public void call(Object o) {
               SearchData searchData = (SearchData) o;
                 closeDialog();
                   // Any other code leaves doctorList and the rows as they were, though the dialog
                   // and spinner still stop.
                   if (searchData.getCode().equals("0000")) {
                       // Rows are replaced only when both the returned list and getSize() are
                       // positive; otherwise the list is emptied.
                       if (searchData.getRetList().size()>0&&searchData.getSize()>0){
                           doctorList.clear();
                           doctorList.addAll(searchData.getRetList());
                           adapter.notifyDataSetChanged();
                       }else{
                           if (searchIndex.equals("0")){
                               showToast("暂无相关数据");
                           }else{
                               searchIndex="0";
                           }
                           doctorList.clear();
                           adapter.notifyDataSetChanged();
                       }
                   }
                 // Stops the pull-to-refresh spinner whether or not the code matched.
                 mSwipeRefreshLayout.setRefreshing(false);
               firstLoad = false;

       }
          },new ErrorAction(getActivity()) {
           @Override
           public void call(Throwable throwable) {
               // After ErrorAction's own handling, this override stops the spinner and closes the
               // dialog, as the success path does.
               super.call(throwable);
               mSwipeRefreshLayout.setRefreshing(false);
               firstLoad = false;
               closeDialog();
           }
       });
   }
    RecyclerViewUtil.RecyclerCallBack recyclerCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void onLoadMore() {

        }
    };
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged:",roleName);
        if (!hidden){
            needRefresh=true;
            loadDoctors();
        }else{
            needRefresh=false;
            hideGroup();
        }
    }

    /**
     * Starts false, so the first onResume does not load again after onViewCreated; only a show
     * through onHiddenChanged sets it.
     */
    boolean needRefresh=false;
    @Override
    public void onResume() {
        super.onResume();
        Log.d("onresume:",roleName);
        if (needRefresh){
            loadDoctors();
        }
    }

    /**
     * Toggles the drop-down: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
     */
    @OnClick(R.id.searchdoctor_tv_type)
    void showDownLl() {
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides; unlike showDownLl, it never makes the group visible.
     */
    public void hideGroup() {
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
        }
    }
    /**
     * Renders doctorList with a single view type; every holder is a TzSearchViewHolder, so the
     * cast in onBindViewHolder holds.
     */
    class TzSearchDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return doctorList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            TzSearchViewHolder viewHolder = (TzSearchViewHolder) holder;
            final SearchData.RetListEntity entity = doctorList.get(position1);
            // The first row has no top divider; holders are reused, so the else branch restores it
            // for later rows.
            if (position1 == 0) {
                viewHolder.view_item_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_item_line.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_item_name.setText(entity.getNurserName());
            viewHolder.tv_item_type.setText(entity.getProfessionName());
            // Metres are shown as is below 1000 and as kilometres truncated to one decimal from
            // 1000 up: 2350 gives 2 and 3, so "2.3km"; 2050 gives "2km"; 999 gives "999m".
            int dis = entity.getDistance();
            String s = "";
            if (dis >= 1000) {
                int dist = dis / 1000;
                int disd = (dis / 100) % 10;
                s += dist;
                if (disd == 0) {
                    s += "km";
                } else {
                    s += "." + disd + "km";
                }
            } else {
                s = dis + "m";
            }
            viewHolder.tv_item_distance.setText(s);
            // Rows with role "003" get an empty detail line, and their distance is hidden further
            // down.
            if (entity.getRoleId().equals("003")){
                viewHolder.tv_item_greed.setText("");
            } else

            if (entity.getRoleId().equals("004")||entity.getRoleId().equals("005")||entity.getRoleId().equals("006")){
                String sex="";
                String age="";
                // A sex value of 1 picks one label and any other value the other, each followed by
                // two spaces before the age.
                if (entity.getSex()==1){
                    sex="女  ";
                }else{
                    sex="男  ";
                }

                age=entity.getAge()+"岁";
                String sexage=sex+age;
                viewHolder.tv_item_greed.setText(sexage);
            }else{
                viewHolder.tv_item_greed.setText(entity.getHospital() + "/" + entity.getDepartment());
            }
            // The same three roles as above show native place and years of experience; all others
            // show their skilled symptoms.
            if (entity.getRoleId().equals("004")||entity.getRoleId().equals("005")||entity.getRoleId().equals("006")){
                viewHolder.tv_item_desc.setText(entity.getNativeplace()+"  "+entity.getExperience()+"年经验");
            }else{
                viewHolder.tv_item_desc.setText("擅长: " + entity.getSkilledSymptom());
            }

            int answerSum=0;
            // The count is the sum of the two string fields only when both are non-empty; if
            // either is empty, it shows 0.
            if (!TextUtils.isEmpty(entity.getSubscribeSize())&&!TextUtils.isEmpty(entity.getAnswerSize())){
                answerSum= Integer.parseInt(  entity.getAnswerSize())+Integer.parseInt( entity.getSubscribeSize());
            }
            viewHolder.tv_item_love.setText(String.valueOf( answerSum));
            GlideUtil.loadImage(viewHolder.itemView.getContext(), entity.getUserhead_img(), viewHolder.img_item_head,-1);
            // The listener is reattached on every bind, so a reused holder opens the entity
            // captured for its current row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      Intent intent= BaseHomePageActivity.newIntent(getActivity(),""+entity.getUserId(),""+entity.getRoleId(),1,""+entity.getDistance(),"");
                    getActivity().startActivity(intent);
                }
            });
            // Set on every bind because holders are reused; otherwise a row that once showed role
            // "003" would keep its distance hidden.
            if (entity.getRoleId().equals("003")){
                viewHolder.tv_item_distance.setVisibility(View.GONE);
            }else{
                viewHolder.tv_item_distance.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctordetails_item, null);
            return new TzSearchViewHolder(view);
        }

        class TzSearchViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.doctordetails_img_head)
            CircleImageView img_item_head;
            @Bind(R.id.doctordetails_tv_headzan)
            TextView tv_item_love;
            @Bind(R.id.doctordetails_tv_name)
            TextView tv_item_name;
            @Bind(R.id.doctordetails_tv_type)
            TextView tv_item_type;
            @Bind(R.id.doctordetails_tv_distance)
            TextView tv_item_distance;
            @Bind(R.id.doctordetails_tv_greed)
            TextView tv_item_greed;
            @Bind(R.id.doctordetails_tv_desc)
            TextView tv_item_desc;
            @Bind(R.id.doctordetails_view_line)
            View view_item_line;

            public TzSearchViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
