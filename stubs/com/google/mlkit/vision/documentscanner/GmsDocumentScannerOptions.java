// Stand-in for ML Kit's document scanner options (not served): the scanner here takes none.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScannerOptions {
    public static final class Builder {
        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions();
        }
    }
}
