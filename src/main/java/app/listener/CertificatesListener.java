package app.listener;

/**
 * Passed to MyCertificationAdapter; it calls nothing on it.
 */
public interface CertificatesListener {
}
