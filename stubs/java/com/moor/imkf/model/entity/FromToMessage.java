// Stand-in for the 7moor chat SDK's FromToMessage: one chat message; msgType names its kind
// ("text", "image", "voice", ...).
package com.moor.imkf.model.entity;

public class FromToMessage {
    public String msgType;
}
