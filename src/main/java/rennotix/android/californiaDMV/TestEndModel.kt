package rennotix.android.californiaDMV

sealed class TestEndModel {
    data class TextView(val title:String,val fontSize:Float ):TestEndModel()
    data class PictureView(val picName:String):TestEndModel()
    data class ButtonView(val type:ButtonTextEndType ):TestEndModel()
}
