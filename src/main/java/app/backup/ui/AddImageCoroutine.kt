package app.backup.ui

import app.model.Media

// Hands the image to the backup and then remembers it in the view model
internal suspend fun addImage(
    viewModel: BackupViewModel,
    image: Media
) {
    viewModel.backup.addImages(listOf(image))
    // Added to the local list only after addImages returns. If that call throws, the list is
    // unchanged.
    viewModel.images.add(image)
}
