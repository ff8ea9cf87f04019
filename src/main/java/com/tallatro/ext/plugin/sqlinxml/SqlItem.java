/*
 * JAXB-bound SQL entry: the id attribute names it and the element text holds the SQL.
 */
package com.tallatro.ext.plugin.sqlinxml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * sql项
 */
@XmlRootElement
class SqlItem {

	@XmlAttribute
	String id;

	@XmlValue
	String value;
}
