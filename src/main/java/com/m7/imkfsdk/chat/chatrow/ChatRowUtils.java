/*
 * Maps a message's msgType string to a numeric chat row type, and returns 0 for a null or
 * unrecognised type.
 */
package com.m7.imkfsdk.chat.chatrow;

import com.moor.imkf.model.entity.FromToMessage;

public class ChatRowUtils {

	/**
	 * 根据从服务器传来的消息类型来区分具体的数据
	 * @param msg
	 */
	public static int getChattingMessageType(FromToMessage msg) {
		// Putting the constant first keeps a null msgType from throwing; it falls through every
		// branch to 0. The codes go up by 100 from 200 to 900, then run from 1300 to 1500.
		if ("text".equals(msg.msgType)) {
			return 200;
		} else if ("image".equals(msg.msgType)) {
			return 300;
		} else if ("voice".equals(msg.msgType)) {
			return 400;
		} else if ("investigate".equals(msg.msgType)) {
			return 500;
		} else if ("file".equals(msg.msgType)) {
			return 600;
		} else if ("iframe".equals(msg.msgType)) {
			return 700;
		} else if ("breaktips".equals(msg.msgType)) {
			return 800;
		} else if ("trip_query".equals(msg.msgType)) {
			return 900;
		}  else if ("richText".equals(msg.msgType)) {//富文本消息
			return 1300;
		} else if ("cardInfo".equals(msg.msgType)) {
			return 1400;
		} else if ("card".equals(msg.msgType)) {
			return 1500;
		}

		return 0;
	}
	
}
