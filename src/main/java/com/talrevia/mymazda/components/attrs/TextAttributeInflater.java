package com.talrevia.mymazda.components.attrs;

import com.jcminarro.philology.ViewTransformer;

/**
 * Base for transformers that re-apply the text attributes of custom views at run time.
 * */

abstract class TextAttributeInflater implements ViewTransformer {
}
