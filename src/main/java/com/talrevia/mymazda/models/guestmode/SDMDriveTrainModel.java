/*
 * A serializable type with no fields or methods of its own.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMDriveTrainModel implements Serializable {
}
