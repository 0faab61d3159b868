[playlist]
NumberOfEntries=1
File1=http://localhost:18080/content/files/au-100.wav
Title1=Tigers Radio
Length1=-1
Version=2
