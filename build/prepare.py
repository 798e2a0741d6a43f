#!/usr/bin/env python3
"""Run by Maven at generate-sources: unpacks each library AAR that maven-dependency-plugin copied to
target/aars, puts its classes (classes.jar and libs/*.jar) into target/classes for kotlinc, javac and
surefire, and has Debian's aapt make R (the app's and every AAR package's) and target/res.apk."""
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
os.makedirs(f'{T}/classes', exist_ok=True)
framework_attrs = None


def known_attrs():
    global framework_attrs
    if framework_attrs is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        framework_attrs = set(re.findall(r'android:attr/(\w+)', out))
    return framework_attrs


def fix_values(path):
    """aapt v1 takes neither <id name=".."/> nor android: attrs newer than its framework-res."""
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', new))
    for _ in range(3):
        new = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<attr name="android:(\w+)"\s*/>',
                 lambda m: m.group(0) if m.group(1) in known_attrs() else f'<attr name="android_{m.group(1)}" format="float"/>', new)
    new = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                 lambda m: m.group(0) if m.group(1) in known_attrs() else '', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
    return macros


def fix_refs(path, macros):
    """Material's @macro values stand in place; a forward @id/ becomes @+id/ for aapt v1."""
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


res_dirs, packages = [], []
for aar in sorted(glob.glob(f'{T}/aars/*.aar')):
    name = os.path.basename(aar)[:-4]
    out = f'{T}/aar/{name}'
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [f'{out}/classes.jar'] + glob.glob(f'{out}/libs/*.jar'):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.endswith('module-info.class'):
                            z.extract(n, f'{T}/classes')
        res = f'{out}/res'
        if os.path.isdir(res):
            for d in os.listdir(res):
                m = re.search(r'-v(\d+)', d)
                # Layouts stay: Glance picks its v31/v33 layouts by name on Android 12+.
                if m and int(m.group(1)) >= 30 and not d.startswith('layout'):
                    shutil.rmtree(f'{res}/{d}')
            macros = {}
            for f in glob.glob(f'{res}/values*/*.xml'):
                macros.update(fix_values(f))
            for f in glob.glob(f'{res}/*/*.xml'):
                if '/values' not in f:
                    fix_refs(f, macros)
    if os.path.isdir(f'{out}/res') and os.listdir(f'{out}/res'):
        res_dirs.append(f'{out}/res')
    manifest = open(f'{out}/AndroidManifest.xml', encoding='utf-8').read()
    pkg = re.search(r'package="([^"]+)"', manifest)
    if pkg and pkg.group(1) != 'com.calvevia.melvolor':
        packages.append(pkg.group(1))

gen = f'{T}/generated-sources/r'
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
       '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-I', FRAMEWORK, '--min-sdk-version', '24', '--target-sdk-version', '35',
        '--extra-packages', ':'.join(sorted(set(packages))), '-J', gen, '-F', f'{T}/res.apk']
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
subprocess.run(cmd, check=True)
