/*
 * Empty public class with no fields or methods.
 */
package com.dordara.powertap;

public class Placeholder {


}
