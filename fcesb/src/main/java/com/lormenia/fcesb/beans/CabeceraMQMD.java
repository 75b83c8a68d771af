/*
 * Holds a detached copy of the MQMD descriptor of one queue message as plain getters and setters,
 * with no behaviour of its own. The tests show it flowing both ways. A send returns the header
 * that was put, and a read returns it inside TransporteBean. A caller can also fill in messageId,
 * priority, sequence number and replyToQueueName and pass the header to a send to control those
 * fields. The byte-array fields are stored and returned as the same array, so changing an array
 * after setting it also changes the header.
 */
package com.lormenia.fcesb.beans;

import java.util.GregorianCalendar;

/**
 * Copy of the MQMD header of one queue message, field by field as MQMessage carries it.
 */
public class CabeceraMQMD {

	private byte[] accountingToken;
	private String applicationIdData;
	private String applicationOriginData;
	/**
	 * MQ's count of how many times this message was backed out before this read.
	 */
	private int backoutCount;
	private int characterSet;
	/**
	 * A reply is matched to its request by setting this to the request's messageId. Reads by
	 * correlationId select on this value.
	 */
	private byte[] correlationId;
	private int encoding;
	private int expiry;
	private int feedback;
	private String format;
	private byte[] groupId;
	private int messageFlags;
	/**
	 * The sender keeps this from the header a send returns and compares it with the reader's copy.
	 * A value set by the caller before a send is kept as given, as the tests show.
	 */
	private byte[] messageId;
	private int messageSequenceNumber;
	private int messageType;
	private int offset;
	private int originalLength;
	/**
	 * Holds MQ's numeric persistence code, not the PersistenciaType enum.
	 */
	private int persistence;
	private int priority;
	private String putApplicationName;
	private int putApplicationType;
	private GregorianCalendar putDateTime;
	private String replyToQueueManagerName;
	/**
	 * Queue the partner should answer on. The send methods that name no queue leave it empty or
	 * fill in the endpoint's response queue, depending on the overload used.
	 */
	private String replyToQueueName;
	private int report;
	private String userId;
	private int version;

	public byte[] getAccountingToken() {
		return accountingToken;
	}

	public void setAccountingToken(byte[] accountingToken) {
		this.accountingToken = accountingToken;
	}

	public String getApplicationIdData() {
		return applicationIdData;
	}

	public void setApplicationIdData(String applicationIdData) {
		this.applicationIdData = applicationIdData;
	}

	public String getApplicationOriginData() {
		return applicationOriginData;
	}

	public void setApplicationOriginData(String applicationOriginData) {
		this.applicationOriginData = applicationOriginData;
	}

	public int getBackoutCount() {
		return backoutCount;
	}

	public void setBackoutCount(int backoutCount) {
		this.backoutCount = backoutCount;
	}

	public int getCharacterSet() {
		return characterSet;
	}

	public void setCharacterSet(int characterSet) {
		this.characterSet = characterSet;
	}

	public byte[] getCorrelationId() {
		return correlationId;
	}

	/**
	 * The array itself is stored. The reply pattern passes getMessageId() straight in, so the two
	 * fields then share one array.
	 */
	public void setCorrelationId(byte[] correlationId) {
		this.correlationId = correlationId;
	}

	public int getEncoding() {
		return encoding;
	}

	public void setEncoding(int encoding) {
		this.encoding = encoding;
	}

	public int getExpiry() {
		return expiry;
	}

	public void setExpiry(int expiry) {
		this.expiry = expiry;
	}

	public int getFeedback() {
		return feedback;
	}

	public void setFeedback(int feedback) {
		this.feedback = feedback;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public byte[] getGroupId() {
		return groupId;
	}

	public void setGroupId(byte[] groupId) {
		this.groupId = groupId;
	}

	public int getMessageFlags() {
		return messageFlags;
	}

	public void setMessageFlags(int messageFlags) {
		this.messageFlags = messageFlags;
	}

	public byte[] getMessageId() {
		return messageId;
	}

	public void setMessageId(byte[] messageId) {
		this.messageId = messageId;
	}

	public int getMessageSequenceNumber() {
		return messageSequenceNumber;
	}

	public void setMessageSequenceNumber(int messageSequenceNumber) {
		this.messageSequenceNumber = messageSequenceNumber;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getOriginalLength() {
		return originalLength;
	}

	public void setOriginalLength(int originalLength) {
		this.originalLength = originalLength;
	}

	public int getPersistence() {
		return persistence;
	}

	public void setPersistence(int persistence) {
		this.persistence = persistence;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getPutApplicationName() {
		return putApplicationName;
	}

	public void setPutApplicationName(String putApplicationName) {
		this.putApplicationName = putApplicationName;
	}

	public int getPutApplicationType() {
		return putApplicationType;
	}

	public void setPutApplicationType(int putApplicationType) {
		this.putApplicationType = putApplicationType;
	}

	public GregorianCalendar getPutDateTime() {
		return putDateTime;
	}

	public void setPutDateTime(GregorianCalendar putDateTime) {
		this.putDateTime = putDateTime;
	}

	public String getReplyToQueueManagerName() {
		return replyToQueueManagerName;
	}

	public void setReplyToQueueManagerName(String replyToQueueManagerName) {
		this.replyToQueueManagerName = replyToQueueManagerName;
	}

	public String getReplyToQueueName() {
		return replyToQueueName;
	}

	public void setReplyToQueueName(String replyToQueueName) {
		this.replyToQueueName = replyToQueueName;
	}

	public int getReport() {
		return report;
	}

	public void setReport(int report) {
		this.report = report;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
