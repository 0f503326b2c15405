/*
 * Builds string maps of configuration values, either from given arguments or by parsing an XML
 * file whose root's child elements carry a key in their first attribute and the value in their
 * text. The asset form opens a named file from the application's assets and the no-argument form
 * loads va.xml through the class loader; both close the stream after parsing and then run the same
 * mapping loop.
 */
package com.calvetix.sdk;

import android.app.Application;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class VaConfig {

	/**
	 * Copies each non-null argument under its own va_ key; a null argument leaves its key absent.
	 */
	public Map<String, String> getVaConfigInstance(Application application,
			String appName, String appVersion, String appChannel, String siteId,
			String url) {

		Map<String, String> configMap = new HashMap<String, String>();

		if (appName != null)
			configMap.put("va_app_name", appName);

		if (appVersion != null)
			configMap.put("va_app_version", appVersion);

		if (appChannel != null)
			configMap.put("va_app_channel", appChannel);

		if (siteId != null)
			configMap.put("va_siteid", siteId);

		if (url != null)
			configMap.put("va_url", url);

		return configMap;
	}

	public Map<String, String> getVaConfigInstance(Application application,
			String file) throws Exception {

		Map<String, String> configMap = new HashMap<String, String>();

		InputStream inputStream = null;

		// AssetManager.open throws when the file is missing, so that exception leaves this method
		// before any parsing.
		inputStream = application.getResources().getAssets().open(file);
		if (inputStream == null) {
			Log.e("Config File NOT EXIST", "", new Exception("file not exist.."));
		}

		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			doc = docBuilder.parse(inputStream);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
		Element element = doc.getDocumentElement();

		// Only direct children of the root are read; nested elements and text nodes between them
		// are skipped, and a repeated key keeps the last value.
		NodeList nodelist = element.getChildNodes();

		// Each element child with an attribute maps its first attribute value to its text.
		for (int i = 0; i < nodelist.getLength(); i++) {
			if (nodelist.item(i).getNodeType() == nodelist.item(i)
					.ELEMENT_NODE) {

				if (nodelist.item(i).getAttributes().getLength() > 0) {
					configMap.put(nodelist.item(i).getAttributes().item(0)
							.getNodeValue(), nodelist.item(i).getTextContent());
				}

			}
		}

		return configMap;
	}

	public Map<String, String> getVaConfigInstance() throws Exception {

		Map<String, String> configMap = new HashMap<String, String>();

		InputStream inputStream = null;

		inputStream = getClass().getClassLoader().getResourceAsStream(
				"va.xml");
		
		// A missing resource is logged and then raised as an exception before any parsing.
		if (inputStream == null) {
			Log.e("Config File NOT EXIST", "", new Exception("file not exist.."));
			throw new Exception("va.xml FILE NOT EXIST!!!");
		}

		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			doc = docBuilder.parse(inputStream);
		} finally {
			inputStream.close();
		}
		Element element = doc.getDocumentElement();

		NodeList nodelist = element.getChildNodes();

		// Same mapping as the asset form: the first attribute value of each child element becomes
		// the key and its text content the value.
		for (int i = 0; i < nodelist.getLength(); i++) {
			if (nodelist.item(i).getNodeType() == nodelist.item(i)
					.ELEMENT_NODE) {

				if (nodelist.item(i).getAttributes().getLength() > 0) {
					configMap.put(nodelist.item(i).getAttributes().item(0)
							.getNodeValue(), nodelist.item(i).getTextContent());
				}

			}
		}

		return configMap;
	}

	/**
	 * Loads va.xml from the classpath and prints the stack trace if it is missing or cannot be
	 * parsed.
	 */
	public static void main(String[] args) {
		VaConfig v = new VaConfig();

		try {
			v.getVaConfigInstance();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
