/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package com.activity.paste.image;

public class PhotoFilterHelper {
}
