/*
 * Keeps a shopping cart of medicine items together with the running price and count of the
 * selected ones, and talks to the server through AppClient. loadCart fetches the cart, and on
 * success loadFromNet rebuilds the items with all of them selected. Later changes to an item's
 * selection or quantity adjust totalPrice and totalCount by deltas through addTotals and
 * subtractTotals. Deletions send a "del" edit, and the local list changes only when the response
 * handler sees code "0000". The list and its items can be written to a Parcel and read back.
 */
package com.sylevo.cp365.viewModel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

public class MGShoppingCartMedicineList implements Parcelable{
    /**
     * Holds the sums of price × num and of num over the selected items. These are kept in step by
     * deltas, so changes to selection or quantity must go through the item methods.
     */
    private double totalPrice = 0;
    private int totalCount = 0;
    /**
     * Package-visible so the response handlers can remove items directly.
     */
    ArrayList<MedicineItem> medicineItems = new ArrayList<>();

    public final ArrayList<MedicineItem> getMedicineItems() {
        return medicineItems;
    }

    public final ArrayList<MedicineItem> getItems() {
        return medicineItems;
    }

    /**
     * Inner, not static: each item updates the totals of the list that created it, so items must
     * be built through a list instance.
     */
    @SuppressLint("ParcelCreator")
    public class MedicineItem implements Parcelable{
        public String name;
        public String standard;
        public String priceText;
        public String iconUrl;
        public String itemId;
        public int num;
        public boolean selected = true;
        double price;

        /**
         * Items start selected, matching loadFromNet, which counts every item into the totals. num
         * and price are parsed from text, so a non-numeric value throws NumberFormatException. For
         * example, price "12.5" gives priceText "￥12.5" and price 12.5.
         */
        public MedicineItem(MGNetShoppingCartMedicineList.MedicineItem item) {
            name = item.name;
            num = Integer.parseInt(item.num);
            standard = "规格："+item.standard;
            priceText = "￥"+item.price;
            price = Double.parseDouble(item.price);
            iconUrl = item.icon;
            itemId = item.id;
            selected = true;
        }

        /**
         * An unselected item changes only num; setSelected applies its full amount later. For
         * example, price 12.5 and deltaNum 2 on a selected item adds 25.0 to totalPrice and 2 to
         * totalCount.
         */
        public final synchronized void addNum(int deltaNum) {
            num += deltaNum;
            if(selected) {
                addTotals(price * deltaNum, deltaNum);
            }
        }

        /**
         * Mirror of addNum. For example, a selected item with price 12.5 reduced by 1 takes 12.5
         * and 1 off the totals.
         */
        public final synchronized void reduceNum(int deltaNum) {
            num -= deltaNum;
            if(selected) {
                subtractTotals(price * deltaNum, deltaNum);
            }
        }

        /**
         * Does nothing when the state is unchanged, so repeated calls never count an item twice.
         * Otherwise it moves the item's whole price × num into or out of the totals.
         */
        public final void setSelected(boolean newSelect) {
            if(selected != newSelect) {
                selected = newSelect;
                if(selected) {
                    addTotals(price * num, num);
                } else {
                    subtractTotals(price * num, num);
                }
            }
        }

        @Override
        public int describeContents() {
            return 8;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(standard);
            dest.writeString(priceText);
            dest.writeString(iconUrl);
            dest.writeString(itemId);
            dest.writeInt(num);
            dest.writeByte(selected?(byte)1:(byte)0);
            dest.writeDouble(price);
        }

        protected MedicineItem(Parcel in) {
            name = in.readString();
            standard = in.readString();
            priceText = in.readString();
            iconUrl = in.readString();
            itemId = in.readString();
            num = in.readInt();
            selected = in.readByte()!=0;
            price = in.readDouble();
        }
    }

    /**
     * With no signed-in account the user id is sent as an empty string. The local list and the
     * totals change only once the server answers "0000"; failures go to ErrorAction for the given
     * tag.
     */
    public final void deleteItem(final MedicineItem item, Object tag, final IGetDataCallback cb) {
        AppClient client = AppClient.getInstance();
        String userId = CaiboApp.getInstance().getAccount()==null?"":CaiboApp.getInstance().getAccount().getUserIdWithEmptyForNull();
        client.execute(client.editShoppingCart(userId, "del", item.itemId),tag, new MGShoppingCartMedicineList$4(this, item, cb), new ErrorAction(tag));
    }

    public final void loadCart(Object tag, final IGetDataCallback cb) {
        AppClient client = AppClient.getInstance();
        String userId = CaiboApp.getInstance().getAccount()==null?"":CaiboApp.getInstance().getAccount().getUserIdWithEmptyForNull();
        client.execute(client.getShoppingCartList(userId),tag, new MGShoppingCartMedicineList$3(this, cb), new ErrorAction(tag));
    }

    /**
     * Works through setSelected for each item, so the totals follow the new selection.
     */
    public final void setAllSelected(boolean sel) {
        for(int i=0;i<medicineItems.size();i++) {
            medicineItems.get(i).setSelected(sel);
        }
    }

    /**
     * Joins the selected ids with commas: "a" and "b" build "a,b,", which is trimmed to "a,b".
     * With nothing selected no request is sent and cb is never called.
     */
    public final void deleteSelected(Object tag, final IGetDataCallback cb) {
        AppClient client = AppClient.getInstance();
        String userId = CaiboApp.getInstance().getAccount()==null?"":CaiboApp.getInstance().getAccount().getUserIdWithEmptyForNull();
        StringBuilder sb = new StringBuilder("");
        for(int i=0;i<medicineItems.size();i++) {
            MedicineItem item = medicineItems.get(i);
            if(item.selected) {
                sb.append(item.itemId);
                sb.append(",");
            }
        }
        if(sb.length()>0) {
            // drop the trailing comma
            sb.replace(sb.length() - 1, sb.length(), "");
            client.execute(client.editShoppingCart(userId, "del", sb.toString()), tag, new MGShoppingCartMedicineList$5(this, cb), new ErrorAction(tag));
        }
    }

    public final boolean hasSelected() {
        boolean has = false;
        for(int i=0;i<medicineItems.size();i++) {
            if(medicineItems.get(i).selected) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Shows the magnitude of totalPrice to two decimals, e.g. 25.5 becomes "￥25.50".
     */
    public final String getFormattedPrice() {
        return String.format("￥%.2f", Math.abs(totalPrice));
    }

    public final double getTotalPrice() {
        return totalPrice;
    }

    /**
     * The total as shown on the cart screen, the same text as getFormattedPrice().
     */
    public final String getTotalAmount() {
        return getFormattedPrice();
    }

    public final int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns a new list that holds the same item objects, so changes made to those items still
     * reach this cart's totals.
     */
    public final List<MedicineItem> getSelectedItems() {
        ArrayList<MedicineItem> items = new ArrayList<>();
        for(int i=0;i<medicineItems.size();i++) {
            MedicineItem item = medicineItems.get(i);
            if(item.selected) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Synchronized on the list, so updates coming from different items are applied one at a time.
     */
    private synchronized void addTotals(double deltaPrice, int deltaCount) {
        totalPrice += deltaPrice;
        totalCount += deltaCount;
    }

    private synchronized void subtractTotals(double deltaPrice, int deltaCount) {
        totalPrice -= deltaPrice;
        totalCount -= deltaCount;
    }

    /**
     * totalPrice is taken from the server when one is sent and kept otherwise. totalCount is
     * rebuilt from the items' num, e.g. nums "2" and "3" give 5. Items are created already
     * selected, without going through setSelected, so nothing is added to the totals twice.
     */
    protected final void loadFromNet(MGNetShoppingCartMedicineList netList) {
        if(!TextUtils.isEmpty(netList.totalPrice)) {
            totalPrice = Double.parseDouble(netList.totalPrice);
        }
        totalCount = 0;
        medicineItems.clear();
        for(int i=0;i<netList.medicineList.size();i++) {
            MGNetShoppingCartMedicineList.MedicineItem item = netList.medicineList.get(i);
            totalCount += Integer.parseInt(item.num);
            MedicineItem myItem = new MedicineItem(item);
            medicineItems.add(myItem);
        }
    }
    public static final Creator<MGShoppingCartMedicineList> CREATOR = new Creator<MGShoppingCartMedicineList>() {
        @Override
        public MGShoppingCartMedicineList createFromParcel(Parcel in) {
            return new MGShoppingCartMedicineList(in);
        }

        @Override
        public MGShoppingCartMedicineList[] newArray(int size) {
            return new MGShoppingCartMedicineList[size];
        }
    };

    @Override
    public int describeContents() {
        return 2;
    }

    /**
     * The order must match the Parcel constructor: totalPrice, then totalCount, then the items.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(totalPrice);
        dest.writeInt(totalCount);
        dest.writeTypedList(medicineItems);
    }

    /**
     * Field initializers run before this body, so medicineItemCreator is ready here, and the items
     * it reads are bound to this new list.
     */
    protected MGShoppingCartMedicineList(Parcel in) {
        totalPrice = in.readDouble();
        totalCount = in.readInt();
        medicineItems = in.createTypedArrayList(medicineItemCreator);
    }

    public MGShoppingCartMedicineList() {
    }

    /**
     * An instance field rather than a static one because MedicineItem is an inner class and each
     * item needs an owning list.
     */
    public final Creator<MedicineItem> medicineItemCreator = new Creator<MedicineItem>() {
        @Override
        public MedicineItem createFromParcel(Parcel in) {
            return new MedicineItem(in);
        }

        @Override
        public MedicineItem[] newArray(int size) {
            return new MedicineItem[size];
        }
    };
}
