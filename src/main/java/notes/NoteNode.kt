package notes

/** A node of the notes tree, under the package the drawer rows import it from. */
typealias NoteNode = model.NoteItem
