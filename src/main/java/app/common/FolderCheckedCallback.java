package app.common;

/**
 * Receives a folder row's checkbox change as (Integer position, Boolean checked) through c.
 */
public interface FolderCheckedCallback extends d6.p_2 {
}
