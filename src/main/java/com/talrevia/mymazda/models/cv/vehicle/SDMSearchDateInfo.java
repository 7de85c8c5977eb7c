/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMSearchDateInfo implements Serializable {
}
