/*
 * Converts a reward message between JSON bytes sent between chat clients (encode and the byte[]
 * constructor) and a Parcel for passing inside the app (writeToParcel, CREATOR and the Parcel
 * constructor); both forms carry only content and amount.
 */
package io.rong.app.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A reward (打赏) chat message: a text and the amount. It travels as the UTF-8 bytes of
 * {"content":..,"amount":..}.
 */
@MessageTag(value = "app:reward", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RcRewardMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String content;
    private String amount;

    public RcRewardMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF_8));
            // A missing key leaves the field null; on malformed JSON both fields stay null and the
            // exception is only printed.
            content = json.optString("content", null);
            amount = json.optString("amount", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private RcRewardMessage(Parcel in) {
        // Reads in the order writeToParcel writes, content then amount; changing one order without
        // the other swaps the two fields.
        content = in.readString();
        amount = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Putting a null value removes the key, so a null field is left out of the JSON and
            // decodes back as null.
            json.put("content", content);
            json.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // UTF-8 here and in the byte[] constructor keeps Chinese text intact across encode and
        // decode.
        return json.toString().getBytes(UTF_8);
    }

    public String getContent() {
        return content;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(amount);
    }

    public static final Creator<RcRewardMessage> CREATOR = new Creator<RcRewardMessage>() {
        @Override
        public RcRewardMessage createFromParcel(Parcel source) {
            return new RcRewardMessage(source);
        }

        @Override
        public RcRewardMessage[] newArray(int size) {
            return new RcRewardMessage[size];
        }
    };
}
