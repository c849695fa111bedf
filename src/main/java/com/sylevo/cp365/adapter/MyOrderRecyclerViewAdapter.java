/*
 * Renders a list of order entries in a RecyclerView, where each entry is either a date header or
 * an order row and both kinds use one inflated layout. onCreateViewHolder inflates the layout, and
 * the holder binds its views through ButterKnife. onBindViewHolder then sets visibility and text
 * for one entry, choosing labels from the entry's role type, status and payment status. Most
 * checks set visibility in both branches, so a recycled holder does not keep the layout of the
 * entry it last showed. Row clicks go to the ItemClickListener, while the status and rebook labels
 * start the payment, registration or detail screens directly.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity;
import com.sylevo.cp365.ui.activity.OrderDetailActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MyOrderRecyclerViewAdapter extends RecyclerView.Adapter {
    Context context;
    ItemClickListener itemClickListener;
    /**
     * Read once from the app account when the adapter is built, so a later account change does not
     * reach this adapter.
     */
    private String userId;
    /**
     * Holds the caller's list by reference. setEntities replaces it and getItemCount reads its
     * size, so it must not be null at any time.
     */
    private List<AskListData.ListEntity> entityList;

    public MyOrderRecyclerViewAdapter(Context context, List<AskListData.ListEntity> data) {
        this.context = context;
        entityList = data;
        this.userId = CaiboApp.getInstance().getAccount().userId;
    }

    /**
     * Must be set before any order row can be clicked, because the row click handler calls
     * itemClickListener without a null check.
     */
    public final void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Replaces the whole list and redraws every row. notifyDataSetChanged gives no per-item change
     * animation.
     */
    public final void setEntities(List<AskListData.ListEntity> data) {
        entityList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    /**
     * Cuts a 'yyyy-MM-dd HH:mm:ss' timestamp down to its 'yyyy-MM-dd' part by parsing it to
     * milliseconds and formatting it again. Both steps use the default time zone, so the output
     * day matches the input day. If parsing fails, the stack trace is printed and t stays 0, so
     * the result is the epoch day in that zone instead of an error.
     */
    private static String formatDate(String date) {
        long t = 0;
        SimpleDateFormat SimpleDate;
        try {
            SimpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            t = SimpleDate.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDate = new SimpleDateFormat("yyyy-MM-dd");
        String d = SimpleDate.format(t);
        return d;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only MyOrderEntityViewHolder.
        MyOrderEntityViewHolder viewHolder = (MyOrderEntityViewHolder) holder;
        final AskListData.ListEntity entity = entityList.get(position);
        // The insurance icon shows only for role '002' with insurance status '1'. The constants
        // sit on the left of equals, so a null field just hides the icon.
        if ("002".equals(entity.getRoleType()) && "1".equals(entity.getInsurancestatus())) {
            viewHolder.iv_toubao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_toubao.setVisibility(View.GONE);
        }
        String nativeplace = "";
        // Keeps the text before the first '-', so 'A-B' gives 'A'. A value without '-' is used
        // whole, and an empty value leaves nativeplace empty. The result appears in the doctor
        // line for some roles in statuses '1', '2' and '4'.
        if (!TextUtils.isEmpty(entity.getNativePlace())) {
            if (entity.getNativePlace().contains("-")) {
                nativeplace = entity.getNativePlace().split("-")[0];
            } else {
                nativeplace = entity.getNativePlace();
            }
        }
        // A title entry shows only the header strip with its date and hides the order body and
        // bottom bar. An order entry does the reverse, and orderweek stays hidden in both cases.
        // Both branches set every one of these views, because the holder may last have shown the
        // other kind of entry.
        if (entity.isTitle) {
            viewHolder.orderChilditemShowtimerl.setVisibility(View.VISIBLE);
            viewHolder.orderinfoItemLlTitle.setVisibility(View.VISIBLE);
            viewHolder.orderdate.setVisibility(View.VISIBLE);
            viewHolder.orderweek.setVisibility(View.GONE);
            viewHolder.orderContent_ll.setVisibility(View.GONE);
            viewHolder.bottomLayout.setVisibility(View.GONE);
            viewHolder.orderdate.setText(entity.getOperateDate());
        } else {
            viewHolder.orderChilditemShowtimerl.setVisibility(View.GONE);
            viewHolder.orderinfoItemLlTitle.setVisibility(View.GONE);
            viewHolder.orderdate.setVisibility(View.GONE);
            viewHolder.orderweek.setVisibility(View.GONE);
            viewHolder.orderContent_ll.setVisibility(View.VISIBLE);
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
        }

        //日期
        if (StringUtil.isEmpty(entity.getServiceTimeStart()) || StringUtil.isEmpty(entity.getServiceTimeEnd()) || entity.getRoleType().equals("009")) {
            viewHolder.itemdataTv.setVisibility(View.GONE);
        } else {
            viewHolder.itemdataTv.setVisibility(View.VISIBLE);
            entity.getServiceTimeStart().split(" ");
            entity.getServiceTimeEnd().split(" ");
            // Roles 004, 005 and 006 show a week count and a start day. For example, times '4'
            // gives '服务时间 4周', then a new line with '开始时间 ' and the date part from formatDate.
            // Other roles show getServiceTime as it stands, and only when it is non-empty.
            if (entity.getRoleType().equals("004") || entity.getRoleType().equals("005") || entity.getRoleType().equals("006")) {
                viewHolder.itemdataTv.setText("服务时间 " + entity.getTimes() + "周" + "\n" + "开始时间 " + formatDate(entity.getServiceTimeStart()));
            } else {
                if (!StringUtil.isEmpty(entity.getServiceTime()))
                    viewHolder.itemdataTv.setText(entity.getServiceTime());
            }

        }

        //金额
        if (!StringUtil.isEmpty(entity.getAmount())) {
            // When there is an amount but the role type is empty, nothing in the price area is
            // changed by this bind.
            if (!StringUtil.isEmpty(entity.getRoleType())) {
                if (entity.getRoleType().equals("003")) {
                    viewHolder.id_leftprice.setVisibility(View.VISIBLE);
                    viewHolder.id_leftprice.setText("服务费");
                    viewHolder.priceTv.setVisibility(View.GONE);
                    viewHolder.tv_baojia.setText(entity.getAmount() + "元");
                    viewHolder.tv_baojia.setVisibility(View.VISIBLE);
                } else if (entity.getRoleType().equals("009")) {
                    viewHolder.id_leftprice.setText("总金额");
                    viewHolder.id_leftprice.setVisibility(View.VISIBLE);
                    viewHolder.priceTv.setVisibility(View.GONE);
                    viewHolder.tv_baojia.setText(entity.getAmount() + "元");
                    viewHolder.tv_baojia.setVisibility(View.VISIBLE);
                } else {
                    // Roles 002 and 006 show a price per number of visits. For example, amount
                    // '100' with times '3' reads '100元/3次', and any other role reads just '100元'.
                    if (entity.getRoleType().equals("002") || entity.getRoleType().equals("006")) {
                        viewHolder.priceTv.setText(entity.getAmount() + "元/" + entity.getTimes() + "次");
                    } else {
                        viewHolder.priceTv.setText(entity.getAmount() + "元");
                    }
                    // Only the literal string '0' hides all three price views, so an amount of
                    // '0.00' is still shown. Any other amount shows priceTv with the '服务费' label
                    // and hides tv_baojia.
                    if ("0".equals(entity.getAmount()) || TextUtils.isEmpty(entity.getAmount())) {
                        viewHolder.priceTv.setVisibility(View.GONE);
                        viewHolder.id_leftprice.setVisibility(View.GONE);
                        viewHolder.tv_baojia.setVisibility(View.GONE);
                    } else {
                        viewHolder.priceTv.setVisibility(View.VISIBLE);
                        viewHolder.id_leftprice.setText("服务费");
                        viewHolder.id_leftprice.setVisibility(View.VISIBLE);
                        viewHolder.tv_baojia.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            viewHolder.id_leftprice.setVisibility(View.GONE);
            viewHolder.priceTv.setVisibility(View.GONE);
            viewHolder.tv_baojia.setVisibility(View.GONE);
        }
        //预约
        if (!StringUtil.isEmpty(entity.getFuwu())) {
            // The service name is shown after the booking prefix, and the line is hidden when the
            // name is empty.
            viewHolder.ordernameTv.setText("预约 " + entity.getFuwu());
            viewHolder.ordernameTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ordernameTv.setVisibility(View.GONE);
        }
        //预约状态
        if (!StringUtil.isEmpty(entity.getStatus())) {
            // A non-empty status shows both the status label and the doctor line. Each branch
            // below then picks the text, color and click target for one status code. The branches
            // call equals on status, role type and pay status, so whichever of these a branch
            // reads must be non-null.
            viewHolder.orderstatustopTv.setVisibility(View.VISIBLE);
            viewHolder.doctorinfoTv.setVisibility(View.VISIBLE);
            viewHolder.orderstatustopTv.setOnClickListener(null); // a reused row's label opens no other order
            if (entity.getStatus().equals("0")) {
                // Status '0' shows '待抢约' unless the pay status is '-1' and the role is not 003,
                // 004 or 005. In that case the label reads '待付款' and opens the payment screen.
                // Entries whose service is '爱心通道' read '待审核' instead of '待抢约'.
                if (!entity.getPayStatus().equals("-1") || entity.getRoleType().equals("003") || entity.getRoleType().equals("004") || entity.getRoleType().equals("005")) {
                    viewHolder.orderstatustopTv.setTextColor(context.getResources().getColor(R.color.colorRed));
                    viewHolder.orderstatustopTv.setText("待抢约");
                    if ("爱心通道".equals(entity.getFuwu())) {
                        viewHolder.orderstatustopTv.setText("待审核");
                    }
                } else {
                    viewHolder.orderstatustopTv.setTextColor(context.getResources().getColor(R.color.colorRed));
                    viewHolder.orderstatustopTv.setText("待付款");
                    viewHolder.orderstatustopTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Payment starts with the order id, amount and role type, and the two
                            // last arguments are passed as empty strings.
                            Intent intent = OrderPaymentActivity.buildIntent(context,
                                    entity.getOrderId(), entity.getAmount(), entity.getRoleType(),"","");
                            context.startActivity(intent);
                        }
                    });
                    if (!TextUtils.isEmpty(entity.getDepartmentName1())) {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   "
                                        + entity.getDepartmentName1()
                                );
                    } else {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle());

                    }
                }
                // The waiting text names a role word for 001, 002 and 006. Any other role leaves
                // str empty, so the text reads '等待抢约'. This text replaces any doctor line written
                // in the unpaid branch above.
                String str = "";
                if (entity.getRoleType().equals("001")) {
                    str = "医生";
                } else if (entity.getRoleType().equals("002")) {
                    str = "护士";
                } else if (entity.getRoleType().equals("006")) {
                    str = "催乳师";
                }
                // A role '007' order with pay status '-1' gets the pay-first text instead of the
                // waiting text.
                if (entity.getRoleType().equals("007") && entity.getPayStatus().equals("-1")) {
                    viewHolder.doctorinfoTv.setText("付款后将为您提供服务");
                } else {
                    viewHolder.doctorinfoTv.setText("等待" + str + "抢约");
                }
                viewHolder.tv_remakeappoint.setVisibility(View.GONE);
                // Unpaid roles 008 and 009 went through the unpaid branch, but their label is set
                // back to '待抢约'. The payment click listener set in that branch stays on the label.
                if (entity.getRoleType().equals("008") || entity.getRoleType().equals("009")) {
                    if (entity.getPayStatus().equals("-1")) {
                        viewHolder.orderstatustopTv.setText("待抢约");
                    }
                }
            } else if (entity.getStatus().equals("1")) {
                // Status '1' uses red and the '待服务' label. Role 003, and any role outside 004–006
                // and 009, shows doctor, title and hospital, adding '/department' when one is set.
                // For example, name N, title T, hospital H and department D give 'N  T   H/D'.
                // Roles 004–006 show the name and nativeplace, and role 009 shows a delivery wait
                // text.
                viewHolder.orderstatustopTv.setTextColor(context.getResources().getColor(R.color.colorRed));
                if (entity.getRoleType().equals("003")) {
                    viewHolder.orderstatustopTv.setText("待服务");
                    if (!TextUtils.isEmpty(entity.getDepartmentName1())) {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   "
                                        + entity.getHospitalName() + "/" + entity.getDepartmentName1()
                                );
                    } else {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   " + entity.getHospitalName());

                    }
                } else if (entity.getRoleType().equals("004") || entity.getRoleType().equals("005") || entity.getRoleType().equals("006")) {
                    viewHolder.orderstatustopTv.setText("待服务");
                    viewHolder.doctorinfoTv.setText(entity.getDoctorName() + "  " + nativeplace);
                } else if (entity.getRoleType().equals("009")) {
                    viewHolder.orderstatustopTv.setText("待服务");
                    viewHolder.doctorinfoTv.setText("等待送药员送药上门");
                } else {
                    viewHolder.orderstatustopTv.setText("待服务");
                    if (!TextUtils.isEmpty(entity.getDepartmentName1())) {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   "
                                        + entity.getHospitalName() + "/" + entity.getDepartmentName1()
                                );
                    } else {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   " + entity.getHospitalName());

                    }
                }
                viewHolder.tv_remakeappoint.setVisibility(View.GONE);
            } else if (entity.getStatus().equals("2")) {
                // Status '2' follows the same role cases as status '1', with the '已服务' label and
                // the #1cc6a1 color. Role 009 states that the delivery is done.
                viewHolder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                if (entity.getRoleType().equals("003")) {
                    viewHolder.orderstatustopTv.setText("已服务");
                    if (!TextUtils.isEmpty(entity.getDepartmentName1())) {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   "
                                        + entity.getHospitalName() + "/" + entity.getDepartmentName1()
                                );
                    } else {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   " + entity.getHospitalName());

                    }
                } else if (entity.getRoleType().equals("004") || entity.getRoleType().equals("005") || entity.getRoleType().equals("006")) {
                    viewHolder.orderstatustopTv.setText("已服务");
                    viewHolder.doctorinfoTv.setText(entity.getDoctorName() + "  " + nativeplace);
                } else if (entity.getRoleType().equals("009")) {
                    viewHolder.orderstatustopTv.setText("已服务");
                    viewHolder.doctorinfoTv.setText("送药员已送货上门");
                    viewHolder.tv_remakeappoint.setVisibility(View.GONE);
                } else {
                    viewHolder.orderstatustopTv.setText("已服务");
                    if (!TextUtils.isEmpty(entity.getDepartmentName1())) {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   "
                                        + entity.getHospitalName() + "/" + entity.getDepartmentName1()
                                );
                    } else {
                        viewHolder.doctorinfoTv
                                .setText(entity.getDoctorName() + "  " + entity.getTitle() + "   " + entity.getHospitalName());

                    }
                }
                viewHolder.tv_remakeappoint.setVisibility(View.GONE);
            } else if (entity.getStatus().equals("3")) {
                // Statuses '3', '7' and '-1' are end states. They share the #1cc6a1 color and hide
                // the rebook link. Status '7' reads '审核未通过' for '爱心通道' entries and '人工取消' for all
                // others.
                viewHolder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                viewHolder.orderstatustopTv.setText("已取消");
                viewHolder.tv_remakeappoint.setVisibility(View.GONE);
                viewHolder.doctorinfoTv.setText("预约已取消");
            } else if (entity.getStatus().equals("7")) {
                viewHolder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                if ("爱心通道".equals(entity.getFuwu())) {
                    viewHolder.orderstatustopTv.setText("审核未通过");
                } else {
                    viewHolder.orderstatustopTv.setText("人工取消");
                }
                viewHolder.tv_remakeappoint.setVisibility(View.GONE);
                viewHolder.doctorinfoTv.setText("预约已取消");
            } else if (entity.getStatus().equals("-1")) {
                viewHolder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                viewHolder.orderstatustopTv.setText("已过期");
                viewHolder.doctorinfoTv.setText("预约超时");
                viewHolder.tv_remakeappoint.setVisibility(View.GONE);
                // The rebook link stays hidden, but it gets a click handler. Role 003 opens
                // MGRegistrationOrderActivity, and every other role opens OrderDetailActivity.
                // Both pass the order id and isRemake set to true.
                if (entity.getRoleType().equals("003")) {
                    viewHolder.tv_remakeappoint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, MGRegistrationOrderActivity.class);
                            intent.putExtra("orderid", entity.getOrderId());
                            intent.putExtra("isRemake", true);
                            context.startActivity(intent);

                        }
                    });
                } else {
                    viewHolder.tv_remakeappoint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("orderid", entity.getOrderId());
                            intent.putExtra("isRemake", true);
                            context.startActivity(intent);

                        }
                    });
                }
            } else if (entity.getStatus().equals("4")) {
                // Status '4' is red. Roles 003, 004 and 005 show the pay-first text when the pay
                // status is '-1', and otherwise '待服务' with the name and nativeplace. Other roles
                // get no text from this branch. For every role, the label opens the payment screen
                // with the same arguments as status '0'.
                viewHolder.orderstatustopTv.setTextColor(context.getResources().getColor(R.color.colorRed));
                viewHolder.tv_remakeappoint.setVisibility(View.GONE);
                if (entity.getRoleType().equals("003") || entity.getRoleType().equals("004") || entity.getRoleType().equals("005")) {
                    if (entity.getPayStatus().equals("-1")) {
                        viewHolder.orderstatustopTv.setText("待付款");
                        viewHolder.doctorinfoTv.setText("付款后将为您提供服务");
                    } else {
                        viewHolder.orderstatustopTv.setText("待服务");
                        viewHolder.doctorinfoTv.setText(entity.getDoctorName() + "  " + nativeplace);
                    }
                }
                viewHolder.orderstatustopTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = OrderPaymentActivity.buildIntent(context,
                                entity.getOrderId(), entity.getAmount(), entity.getRoleType(),"","");
                        context.startActivity(intent);
                    }
                });


            } else if (entity.getStatus().equals("8")) {
                // Status '8' waits for confirmation. Only role 009 also turns the label red and
                // asks whether the delivery arrived.
                if (entity.getRoleType().equals("009")) {
                    viewHolder.orderstatustopTv.setText("待确认");
                    viewHolder.orderstatustopTv.setTextColor(context.getResources().getColor(R.color.colorRed));
                    viewHolder.doctorinfoTv.setText("确认是否已送货上门");
                } else {
                    viewHolder.orderstatustopTv.setText("待确认");
                    viewHolder.doctorinfoTv.setText("等待确认");
                }
            }
        } else {
            // With no status, the label, doctor line and rebook link are all hidden.
            viewHolder.orderstatustopTv.setVisibility(View.GONE);
            viewHolder.doctorinfoTv.setVisibility(View.GONE);
            viewHolder.tv_remakeappoint.setVisibility(View.GONE);
        }

        // An order row reports the position passed to this bind when clicked. A title row removes
        // any listener the recycled holder still carries, so headers do not respond to clicks.
        if (!entity.isTitle) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }

        // The order number line is filled only when an order id exists. For example, id X reads
        // '预约号  X'.
        if (!StringUtil.isEmpty(entity.getOrderId())) {
            viewHolder.tv_ordernum.setText("预约号  " + entity.getOrderId());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent so it gets the right layout params, but it is not
        // attached. RecyclerView adds the view to the list itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.orderlistitem_layout, parent, false);
        return new MyOrderEntityViewHolder(itemView);
    }

    /**
     * Receives the adapter position of a clicked order row. It is never called for title rows.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * ButterKnife.bind in the constructor fills these package-visible fields through the generated
     * ViewBinder. Each lookup is required, so once construction returns, every field holds a view.
     */
    class MyOrderEntityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.orderdate)
        TextView orderdate;
        @Bind(R.id.orderweek)
        TextView orderweek;
        @Bind(R.id.orderinfo_item_ll_title)
        LinearLayout orderinfoItemLlTitle;
        @Bind(R.id.order_childitem_showtimerl)
        LinearLayout orderChilditemShowtimerl;
        @Bind(R.id.ordername_tv)
        TextView ordernameTv;
        @Bind(R.id.orderstatustop_tv)
        TextView orderstatustopTv;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.itemdata_tv)
        TextView itemdataTv;
        @Bind(R.id.orderstatusbottom_tv)
        TextView orderstatusbottomTv;
        @Bind(R.id.doctorinfo_tv)
        TextView doctorinfoTv;
        @Bind(R.id.ordercontent)
        LinearLayout orderContent_ll;
        @Bind(R.id.bottom_layout)
        LinearLayout bottomLayout;
        @Bind(R.id.tv_remakeappoint)
        TextView tv_remakeappoint;
        @Bind(R.id.id_leftprice)
        TextView id_leftprice;
        @Bind(R.id.tv_baojia)
        TextView tv_baojia;
        @Bind(R.id.item_ordernum)
        TextView tv_ordernum;
        @Bind(R.id.order_toubao_iv)
        ImageView iv_toubao;

        public MyOrderEntityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
