/*
 * Lets the user pick a doctor for a hospital, department and sub-department, or type a name, and
 * returns the choice to the caller as an activity result. onCreate reads the three ids from the
 * intent, starts the doctor-list request, and installs an adapter whose rows report their position
 * through a listener. A tapped row or the confirm button sets RESULT_OK with doctorName and
 * doctorId and then finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorGHData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChooseDoctorListActivity extends BaseActivity{

    @Bind(R.id.include_recyclerview) RecyclerView mRecyclerView;
    @Bind(R.id.doctor_search_et) EditText et_doctor_search;

    MyDoctorListAdapter adapter;

    /**
     * The request callback fills this list, and both the adapter and the row click listener read
     * it by index.
     */
    ArrayList<DoctorGHData.DataEntity> doctors = new ArrayList<>();
    /**
     * Any of these three may become null if its extra is missing, since getStringExtra replaces
     * the empty defaults.
     */
    private String hospitalId = "";
    private String departId = "";
    private String subDepartId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_list_doctor_search );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
        linearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        mRecyclerView.setLayoutManager( linearLayoutManager );

        hospitalId = getIntent().getStringExtra( "hospitalId" );
        departId = getIntent().getStringExtra( "departId" );
        subDepartId = getIntent().getStringExtra( "subDepartId" );

        showDialog("正在加载，请稍后。。。");
        // On success the doctors are appended and the adapter is notified. On error the dialog is
        // closed before ErrorAction handles the throwable.
        bindObservable( mAppClient.getDoctorList( hospitalId, departId, subDepartId )
                        , new Action1() {
            @Override
            public void call(Object o) {
                DoctorGHData doctorData = (DoctorGHData) o;
                closeDialog();
                doctors.addAll( doctorData.getData() );
                adapter.notifyDataSetChanged();
            }
        } , new ErrorAction( this ) {
            @Override
            public void call( Throwable throwable ) {

                closeDialog();
                super.call( throwable );
            }
        } );

        adapter = new MyDoctorListAdapter( );
        mRecyclerView.setAdapter( adapter );

        adapter.notifyDataSetChanged();

        // A row tap returns that doctor's name and id to the caller.
        adapter.itemClickListener = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick( int position ) {
                Intent intent = new Intent();
                intent.putExtra( "doctorName", doctors.get( position ).getDoctor() );
                intent.putExtra( "doctorId", doctors.get( position ).getDoctorId() );

                setResult( Activity.RESULT_OK, intent );

                finish();
            }
        };

    }

    @OnClick( R.id.confirm_button )
    void confirm() {
        if(!TextUtils.isEmpty( et_doctor_search.getText() )) {

            Intent intent = new Intent();
            intent.putExtra( "doctorName", et_doctor_search.getText().toString() );
            intent.putExtra( "doctorId", "" );

            setResult( Activity.RESULT_OK, intent );

            finish();


        }else {
            showToast( "请输入医生姓名" );
        }

    }

    /**
     * One adapter instance is the click listener of every row; the row's position, stored as the
     * view tag during binding, tells it which doctor was tapped.
     */
    class MyDoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
            View.OnClickListener{

        public OnRecyclerViewItemClickListener itemClickListener = null;


        @Override
        public void onClick( View v ) {
            if(itemClickListener != null){

                // The tag holds the position from the latest bind of this possibly recycled view.
                itemClickListener.onItemClick( (Integer) v.getTag() );
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

            View view = LayoutInflater.from( parent.getContext() )
                    .inflate( R.layout.item_search_doctor_list, parent, false );

            view.setOnClickListener( this );

            DotorListViewHolder vh = new DotorListViewHolder( view );


            return vh;
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
            DotorListViewHolder viewHolder = (DotorListViewHolder) holder;

            viewHolder.tvDoctorName.setText( doctors.get( position ).getDoctor() );
            viewHolder.tvDoctorZhiCheng.setText( doctors.get( position ).getTitle() );

            // Rebinding a recycled view overwrites the tag, which keeps it in step with the row's
            // current position.
            viewHolder.itemView.setTag( position );
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }
    }

    /**
     * Holds the name and title text views of one doctor row.
     */
    class DotorListViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.doctor_list_name_tv)  TextView tvDoctorName;
        @Bind(R.id.doctor_list_zhicheng_tv)  TextView tvDoctorZhiCheng;

        public DotorListViewHolder( View itemView ) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnRecyclerViewItemClickListener {

        public void onItemClick( int position );
    }

}
