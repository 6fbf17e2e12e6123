/*
 * Empty class with no members, extending only Object.
 */
package com.jalletro.rrms.mobilsiparis.ui;

public class BaseActivityOturumIci  {
}
