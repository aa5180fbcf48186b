// Stand-in for the drawing library's brush kinds (the library is not served).
package brush

enum class BrushType { PEN, MARKER, PENCIL, HIGHLIGHTER, ERASER }
