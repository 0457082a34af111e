package app.common;

import kotlin.jvm.functions.Function2;

/**
 * Receives a folder row's checkbox change as (Integer position, Boolean checked) through invoke.
 */
public interface FolderCheckedCallback extends Function2 {
}
