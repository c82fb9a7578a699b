package unnamed;

/**
 * PathDataEditFragment's model: the read of a picked path-data file, which outlives a recreation
 * of the page. readResult holds the outcome of the last read, null when there is none.
 */
public final class ModelState extends UriReadModel {
}
