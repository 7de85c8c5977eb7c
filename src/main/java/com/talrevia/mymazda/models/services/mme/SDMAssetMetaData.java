/*
 * A serializable type with no fields or methods of its own.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMAssetMetaData implements Serializable {
}
