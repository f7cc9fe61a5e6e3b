/*
 * Gives field bytes by table and field number; every lookup here returns null.
 */
package com.calbedor.jtools;

/**
 * Field table of the maker's tools. The tree holds no field data for it (no table, no key bytes), so
 * every field reads as null.
 */
public class ToolsHelper {

	public byte[] getFieldByte(int table, int field) {
		return null;
	}
}
